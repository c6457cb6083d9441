/* Stand-in for the AndEngine class of the same name: the view, chasing a shape (no rendering). */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.IShape;

public class Camera {
	private float mMinX, mMaxX;
	private float mMinY, mMaxY;
	private IShape mChaseShape;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mMinX = pX;
		mMaxX = pX + pWidth;
		mMinY = pY;
		mMaxY = pY + pHeight;
	}

	public float getMinX() { return mMinX; }
	public float getMinY() { return mMinY; }
	public float getWidth() { return mMaxX - mMinX; }
	public float getHeight() { return mMaxY - mMinY; }
	public float getCenterX() { return (mMinX + mMaxX) * 0.5f; }
	public float getCenterY() { return (mMinY + mMaxY) * 0.5f; }

	public void setCenter(float pCenterX, float pCenterY) {
		float dX = pCenterX - getCenterX();
		float dY = pCenterY - getCenterY();
		mMinX += dX;
		mMaxX += dX;
		mMinY += dY;
		mMaxY += dY;
	}

	public void setChaseShape(IShape pChaseShape) { mChaseShape = pChaseShape; }

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public HUD getHUD() { return mHUD; }

	/** Centres on the chase shape's scaled box, then updates the HUD. */
	public void onUpdate(float pSecondsElapsed) {
		if (mChaseShape != null) {
			float[] center = mChaseShape.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
