/* Stand-in for the AndEngine class of the same name: a speed-limited view (no rendering). */
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends BoundCamera {
	private float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;

	/** pMaxZoomFactorChange is kept for callers only: this camera does not zoom. */
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX,
			float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	/** Sets the target; onUpdate moves toward it. */
	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		mTargetCenterX = limitX(pCenterX);
		mTargetCenterY = limitY(pCenterY);
	}

	public void setCenterDirect(float pCenterX, float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	public void setMaxVelocityX(float pMaxVelocityX) { mMaxVelocityX = pMaxVelocityX; }
	public void setMaxVelocityY(float pMaxVelocityY) { mMaxVelocityY = pMaxVelocityY; }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		float stepX = mMaxVelocityX * pSecondsElapsed;
		float stepY = mMaxVelocityY * pSecondsElapsed;
		float dX = Math.max(-stepX, Math.min(stepX, mTargetCenterX - getCenterX()));
		float dY = Math.max(-stepY, Math.min(stepY, mTargetCenterY - getCenterY()));
		super.setCenter(getCenterX() + dX, getCenterY() + dY);
	}
}
