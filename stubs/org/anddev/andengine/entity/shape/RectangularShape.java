/* Stand-in for the AndEngine class of the same name: a sized shape (no rendering). */
package org.anddev.andengine.entity.shape;

public class RectangularShape extends Shape {
	private float mWidth, mHeight;
	private final float mBaseWidth, mBaseHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = mBaseWidth = pWidth;
		mHeight = mBaseHeight = pHeight;
	}

	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
	public void setWidth(float pWidth) { mWidth = pWidth; }
	public void setHeight(float pHeight) { mHeight = pHeight; }

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
