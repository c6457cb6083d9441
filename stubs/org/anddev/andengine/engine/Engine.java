/* Stand-in for the AndEngine class of the same name: frame loop and input (no rendering). */
package org.anddev.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class Engine {
	private final Camera mCamera;
	private Scene mScene;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = this::onFrame;
	private boolean mRunning;
	private long mLastFrameMillis;
	private SensorEventListener mSensorEventListener;

	public Engine(Camera pCamera) { mCamera = pCamera; }
	public Camera getCamera() { return mCamera; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public Scene getScene() { return mScene; }

	/**
	 * Frames run as delayed posts on the main looper, so game time passes only when a test idles
	 * that looper; AndEngine runs its loop on an update thread of its own.
	 */
	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastFrameMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, 16);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	/** One frame every 16 ms while running; elapsed time capped at 0.1 s. */
	private void onFrame() {
		long now = SystemClock.uptimeMillis();
		float elapsed = Math.min((now - mLastFrameMillis) / 1000f, 0.1f);
		mLastFrameMillis = now;
		onUpdate(elapsed);
		if (mRunning) {
			mHandler.postDelayed(mFrame, 16);
		}
	}

	/** The scene, then the camera (which updates its HUD). */
	public void onUpdate(float pSecondsElapsed) {
		// Only the scene and the camera are updated here; AndEngine's engine also runs its
		// registered update handlers on each update.
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	/** Surface pixels to scene coordinates; a visible HUD is asked first, then the scene. */
	public boolean onTouch(MotionEvent pEvent, int pSurfaceWidth, int pSurfaceHeight) {
		float x = mCamera.getMinX() + pEvent.getX() * mCamera.getWidth() / pSurfaceWidth;
		float y = mCamera.getMinY() + pEvent.getY() * mCamera.getHeight() / pSurfaceHeight;
		TouchEvent touchEvent = new TouchEvent(pEvent.getActionMasked(), x, y, pEvent);
		HUD hud = mCamera.getHUD();
		if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(touchEvent)) {
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(touchEvent);
	}

	public boolean enableAccelerometerSensor(Context pContext, IAccelerometerListener pAccelerometerListener) {
		SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		disableAccelerometerSensor(pContext);
		mSensorEventListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent pEvent) {
				pAccelerometerListener.onAccelerometerChanged(new AccelerometerData(pEvent.values));
			}

			@Override
			public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
			}
		};
		return sensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerometerSensor(Context pContext) {
		if (mSensorEventListener == null) {
			return false;
		}
		((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(mSensorEventListener);
		mSensorEventListener = null;
		return true;
	}
}
