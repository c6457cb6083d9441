package com.nordelio.games;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.dialog.Dialog4Share;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.scene.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;

/** Starts the launcher as Android does and drives it as a player: touches, tilt, Back, time. */
public abstract class GameTestSupport {
	protected ActivityController<F2FGameActivity> controller;
	protected F2FGameActivity activity;

	@Before
	public void resetGlobals() {
		CommonConst.GAME_HELP_SHOW = true;
		CommonConst.GAME_MUSIC_ON = true;
		CommonConst.IS_GAMEOVER = false;
		CommonConst.ENABLE_CAPTURE = true;
		PortConst.enableCustomBackGround = true;
	}

	protected void start() {
		controller = Robolectric.buildActivity(F2FGameActivity.class);
		SensorManager sensors = (SensorManager) controller.get().getApplicationContext().getSystemService(
				Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		activity = controller.setup().get();
	}

	/** Starts the game and touches sub-level pInsideIndex on the menu. */
	protected GameScene startSubLevel(int pInsideIndex) {
		start();
		tapArea(activity.getEngine().getScene(), pInsideIndex);
		return activity.getGameScene();
	}

	/** Starts sub-level pInsideIndex, closes its first dialog and lets pSeconds of play pass. */
	protected GameScene playing(int pInsideIndex, double pSeconds) {
		GameScene scene = startSubLevel(pInsideIndex);
		tapDialog(0);
		play(pSeconds);
		return scene;
	}

	protected void play(double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** The game's SoundPool as Robolectric records its plays. */
	protected ShadowSoundPool sounds() {
		return shadowOf((SoundPool) get(activity.mResource, "mSoundPool"));
	}

	/** Forgets the sounds played so far, then pauses and resumes the app. */
	protected void pauseAndResume() {
		sounds().clearPlayed();
		controller.pause();
		controller.resume();
	}

	protected Camera camera() {
		return activity.getEngine().getCamera();
	}

	/** A touch at a point of the screen, given in camera coordinates. */
	protected void touchCamera(int pAction, float pX, float pY) {
		float sx = pX * activity.getResources().getDisplayMetrics().widthPixels / camera().getWidth();
		float sy = pY * activity.getResources().getDisplayMetrics().heightPixels / camera().getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, sx, sy, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void touchScene(int pAction, float pX, float pY) {
		touchCamera(pAction, pX - camera().getMinX(), pY - camera().getMinY());
	}

	/** Taps the centre of the pIndex-th touch area of a scene in camera coordinates. */
	protected void tapArea(Scene pScene, int pIndex) {
		IShape area = (IShape) pScene.getTouchAreas().get(pIndex);
		touchCamera(MotionEvent.ACTION_DOWN, area.getX() + area.getWidth() / 2, area.getY() + area.getHeight() / 2);
		touchCamera(MotionEvent.ACTION_UP, area.getX() + area.getWidth() / 2, area.getY() + area.getHeight() / 2);
	}

	/** Taps button pIndex of the dialog over the play scene. */
	protected void tapDialog(int pIndex) {
		tapArea(activity.getGameScene().getChildScene(), pIndex);
	}

	protected void pressBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	protected void tilt(float pY) {
		SensorManager sensors = (SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
				sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { 0, pY, 9.8f }).build());
	}

	/** A touch right of the rider: down throttles, up releases. */
	protected void throttle(int pAction) {
		touchScene(pAction, bike(activity.getGameScene()).rider.getX() + 200, 240 + camera().getMinY());
	}

	/** Throttles for pSeconds and releases. */
	protected void ride(double pSeconds) {
		throttle(MotionEvent.ACTION_DOWN);
		play(pSeconds);
		throttle(MotionEvent.ACTION_UP);
	}

	/** Holds a tilt for pSeconds, as the sensor reports it about fifty times a second. */
	protected void lean(float pY, double pSeconds) {
		for (int i = 0; i < pSeconds * 50; i++) {
			tilt(pY);
			play(0.02);
		}
	}

	/** Holds the throttle, closing the share dialog, until the end dialog shows. */
	protected void rideToFinish(GameScene pScene) {
		for (int i = 0; i < 20 && !(pScene.getChildScene() instanceof GameOverDialog); i++) {
			if (pScene.getChildScene() instanceof Dialog4Share) {
				tapDialog(1);
			}
			throttle(MotionEvent.ACTION_DOWN);
			play(1);
		}
	}

	/** Moves the whole bike pMeters down (up when negative), as upright as it started. */
	protected void moveBike(GameScene pScene, float pMeters) {
		RoleEntity bike = bike(pScene);
		for (Body body : new Body[] { bike.mMotoBody, bike.mWheelBody1, bike.mWheelBody2, bike.roleBody }) {
			body.setTransform(body.getPosition().x, body.getPosition().y + pMeters, 0);
		}
	}

	/** Drops the bike below the map's bottom. */
	protected void dropBike(GameScene pScene) {
		moveBike(pScene, 30);
		play(0.5);
	}

	protected static RoleEntity bike(GameScene pScene) {
		return (RoleEntity) get(pScene, "motorEntiy");
	}

	protected static Object get(Object pObject, String pName) {
		try {
			Field field = pObject.getClass().getDeclaredField(pName);
			field.setAccessible(true);
			return field.get(pObject);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
