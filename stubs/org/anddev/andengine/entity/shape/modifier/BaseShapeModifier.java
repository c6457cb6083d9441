/* Stand-in for the AndEngine class of the same name: a timed shape modifier (no rendering). */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public abstract class BaseShapeModifier implements IShapeModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;
	private final IShapeModifierListener mShapeModifierListener;

	public BaseShapeModifier(float pDuration) { this(pDuration, null); }

	public BaseShapeModifier(float pDuration, IShapeModifierListener pShapeModifierListener) {
		mDuration = pDuration;
		mShapeModifierListener = pShapeModifierListener;
	}

	@Override public float getDuration() { return mDuration; }
	@Override public boolean isFinished() { return mFinished; }

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IShape pShape) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onSetValues(pShape, 0);
		}
		float remaining = mDuration - mSecondsElapsed;
		float used = Math.min(pSecondsElapsed, remaining);
		mSecondsElapsed = pSecondsElapsed >= remaining ? mDuration : mSecondsElapsed + used;
		onSetValues(pShape, mDuration <= 0 ? 1 : mSecondsElapsed / mDuration);
		if (mSecondsElapsed >= mDuration) {
			finish(pShape);
		}
		return Math.max(0, used);
	}

	protected abstract void onSetValues(IShape pShape, float pPercentageDone);

	/** Marks this modifier finished and tells the listener (used by the composite modifiers too). */
	void finish(IShape pShape) {
		mFinished = true;
		if (mShapeModifierListener != null) {
			mShapeModifierListener.onModifierFinished(this, pShape);
		}
	}
}
