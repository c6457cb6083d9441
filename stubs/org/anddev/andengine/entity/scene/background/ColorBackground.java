/* Stand-in for the AndEngine class of the same name: a colour background (no rendering). */
package org.anddev.andengine.entity.scene.background;

public class ColorBackground implements IBackground {
	private float mRed, mGreen, mBlue;

	public ColorBackground(float pRed, float pGreen, float pBlue) { setColor(pRed, pGreen, pBlue); }

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
	}
}
