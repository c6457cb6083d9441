/* Stand-in for the AndEngine class of the same name: an activity running an Engine (no rendering). */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;

	protected abstract Engine onLoadEngine();

	protected abstract void onLoadResources();

	protected abstract Scene onLoadScene();

	protected abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
		// Unlike AndEngine, which shows its own render surface view, this stub sets a blank View,
		// so nothing is drawn.
		setContentView(new View(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent pEvent) {
		if (mEngine != null) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			mEngine.onTouch(pEvent, metrics.widthPixels, metrics.heightPixels);
		}
		return true;
	}

	public Engine getEngine() { return mEngine; }
}
