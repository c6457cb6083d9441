package com.nordelio.games.common.scene.dialog;

/**
 * A dialog area of the map: its type (the id of its text) and where it stands.
 */
public class DynamicDialog {
	public final int mType;
	public final float mX;
	public final float mY;
	public final float mWidth;
	public final float mHeight;

	public DynamicDialog(int pType, float pX, float pY, float pWidth, float pHeight) {
		mType = pType;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
