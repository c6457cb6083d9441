/* Stand-in for the AndEngine class of the same name: a touch in scene coordinates (no rendering). */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;

	private final int mAction;
	private float mX, mY;

	/**
	 * pMotionEvent is ignored; AndEngine keeps it and returns it from getMotionEvent.
	 */
	public TouchEvent(int pAction, float pX, float pY, MotionEvent pMotionEvent) {
		mAction = pAction;
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getAction() { return mAction; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }

	public void offset(float pDeltaX, float pDeltaY) {
		mX += pDeltaX;
		mY += pDeltaY;
	}
}
