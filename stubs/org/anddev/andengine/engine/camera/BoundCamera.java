/* Stand-in for the AndEngine class of the same name: a view kept in bounds (no rendering). */
package org.anddev.andengine.engine.camera;

public class BoundCamera extends Camera {
	private float mBoundsMinX, mBoundsMaxX;
	private float mBoundsMinY, mBoundsMaxY;
	private boolean mBoundsEnabled;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }

	public void setBounds(float pBoundMinX, float pBoundMaxX, float pBoundMinY, float pBoundMaxY) {
		mBoundsMinX = pBoundMinX;
		mBoundsMaxX = pBoundMaxX;
		mBoundsMinY = pBoundMinY;
		mBoundsMaxY = pBoundMaxY;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		super.setCenter(limitX(pCenterX), limitY(pCenterY));
	}

	/** The centre that keeps a view of pSize inside the bounds (centred on them if it is wider). */
	private float limit(float pCenter, float pSize, float pBoundMin, float pBoundMax) {
		if (!mBoundsEnabled) {
			return pCenter;
		}
		if (pSize >= pBoundMax - pBoundMin) {
			return (pBoundMin + pBoundMax) * 0.5f;
		}
		return Math.max(pBoundMin + pSize * 0.5f, Math.min(pBoundMax - pSize * 0.5f, pCenter));
	}

	float limitX(float pCenterX) { return limit(pCenterX, getWidth(), mBoundsMinX, mBoundsMaxX); }
	float limitY(float pCenterY) { return limit(pCenterY, getHeight(), mBoundsMinY, mBoundsMaxY); }
}
