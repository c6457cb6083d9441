/* Stand-in for the AndEngine class of the same name: layers, child scenes, touches (no rendering). */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final Layer[] mLayers;
	private IBackground mBackground = new ColorBackground(0, 0, 0);
	private Scene mParentScene, mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch, mTouchAreaBindingEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();

	public Scene(int pLayerCount) {
		mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			mLayers[i] = new Layer();
		}
	}

	public Layer getLayer(int pLayerIndex) { return mLayers[pLayerIndex]; }
	public Layer getBottomLayer() { return mLayers[0]; }
	public Layer getTopLayer() { return mLayers[mLayers.length - 1]; }
	public void setBackground(IBackground pBackground) { mBackground = pBackground; }
	public Scene getChildScene() { return mChildScene; }
	public boolean hasChildScene() { return mChildScene != null; }
	public Scene getParentScene() { return mParentScene; }
	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setOnAreaTouchListener(IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
	public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public ArrayList<ITouchArea> getTouchAreas() { return mTouchAreas; }
	/**
	 * This stub stores the flag but never reads it; in AndEngine the flag binds a touch area on a
	 * down event so that later events of that touch also reach it.
	 */
	public void setTouchAreaBindingEnabled(boolean pEnabled) { mTouchAreaBindingEnabled = pEnabled; }

	/** pModalDraw is kept for callers only: nothing is drawn. */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		if (mChildScene != null) {
			mChildScene.mParentScene = null;
			mChildScene = null;
		}
	}

	/** The child scene first (all of it if modal), then visible touch areas, last registered first, then the listener. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mChildScene != null) {
			boolean handled = mChildScene.onSceneTouchEvent(pSceneTouchEvent);
			if (handled || mChildSceneModalTouch) {
				return handled;
			}
		}
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			IShape shape = areas[i] instanceof IShape ? (IShape) areas[i] : null;
			if ((shape == null || shape.isVisible()) && areas[i].contains(x, y)) {
				// Local coordinates come only from subtracting the shape's position; AndEngine
				// converts through the area's own scene-to-local conversion, so rotated or scaled
				// areas get other values there.
				float localX = shape == null ? x : x - shape.getX();
				float localY = shape == null ? y : y - shape.getY();
				if (mOnAreaTouchListener != null
						? mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, areas[i], localX, localY)
						: areas[i].onAreaTouched(pSceneTouchEvent, localX, localY)) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/** A child scene with modal update is updated alone; else handlers, background, layers, then the child. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		Scene child = mChildScene;
		if (child == null || !mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
			mBackground.onUpdate(pSecondsElapsed);
			for (Layer layer : mLayers) {
				layer.onUpdate(pSecondsElapsed);
			}
		}
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pLocalX, float pLocalY);
	}
}
