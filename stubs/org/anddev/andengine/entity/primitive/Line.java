/* Stand-in for the AndEngine class of the same name: a line (no rendering). */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	private float mX2, mY2;

	public Line(float pX1, float pY1, float pX2, float pY2) {
		super(pX1, pY1);
		mX2 = pX2;
		mY2 = pY2;
	}

	/** Moves the whole line, keeping its length and direction. */
	@Override
	public void setPosition(float pX, float pY) {
		mX2 += pX - getX();
		mY2 += pY - getY();
		super.setPosition(pX, pY);
	}

	public void setPosition(float pX1, float pY1, float pX2, float pY2) {
		super.setPosition(pX1, pY1);
		mX2 = pX2;
		mY2 = pY2;
	}

	public float getX1() { return getX(); }
	public float getY1() { return getY(); }
	public float getX2() { return mX2; }
	public float getY2() { return mY2; }
	@Override public float getWidth() { return mX2 - getX(); }
	@Override public float getHeight() { return mY2 - getY(); }
}
