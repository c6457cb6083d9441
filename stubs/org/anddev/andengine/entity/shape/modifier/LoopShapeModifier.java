/* Stand-in for the AndEngine class of the same name: repeats a modifier (no rendering). */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class LoopShapeModifier extends BaseShapeModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IShapeModifier mShapeModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopShapeModifier(IShapeModifier pShapeModifier) { this(null, LOOP_CONTINUOUS, pShapeModifier); }

	public LoopShapeModifier(IShapeModifierListener pShapeModifierListener, int pLoopCount,
			IShapeModifier pShapeModifier) {
		super(pLoopCount < 0 ? -1 : pShapeModifier.getDuration() * pLoopCount, pShapeModifierListener);
		mShapeModifier = pShapeModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IShape pShape) {
		if (isFinished()) {
			return 0;
		}
		float remaining = pSecondsElapsed;
		while (true) {
			float used = mShapeModifier.onUpdate(remaining, pShape);
			remaining -= used;
			if (!mShapeModifier.isFinished()) {
				break;
			}
			if (mLoopCount >= 0 && ++mLoop >= mLoopCount) {
				finish(pShape);
				break;
			}
			mShapeModifier.reset();
			if (remaining <= 0 || used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mShapeModifier.reset();
	}

	@Override
	protected void onSetValues(IShape pShape, float pPercentageDone) {
	}
}
