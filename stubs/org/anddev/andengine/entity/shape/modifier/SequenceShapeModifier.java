/* Stand-in for the AndEngine class of the same name: modifiers in turn (no rendering). */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class SequenceShapeModifier extends BaseShapeModifier {
	private final IShapeModifier[] mShapeModifiers;
	private int mCurrentIndex;

	public SequenceShapeModifier(IShapeModifier... pShapeModifiers) {
		this((IShapeModifierListener) null, pShapeModifiers);
	}

	public SequenceShapeModifier(IShapeModifierListener pShapeModifierListener, IShapeModifier... pShapeModifiers) {
		super(sum(pShapeModifiers), pShapeModifierListener);
		mShapeModifiers = pShapeModifiers;
	}

	/** Time left over when one modifier ends is carried on to the next. */
	@Override
	public float onUpdate(float pSecondsElapsed, IShape pShape) {
		if (isFinished()) {
			return 0;
		}
		float remaining = pSecondsElapsed;
		do {
			IShapeModifier current = mShapeModifiers[mCurrentIndex];
			remaining -= current.onUpdate(remaining, pShape);
			if (!current.isFinished()) {
				break;
			}
			if (++mCurrentIndex >= mShapeModifiers.length) {
				finish(pShape);
				break;
			}
		} while (remaining > 0);
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		for (IShapeModifier modifier : mShapeModifiers) {
			modifier.reset();
		}
	}

	@Override
	protected void onSetValues(IShape pShape, float pPercentageDone) {
	}

	private static float sum(IShapeModifier[] pShapeModifiers) {
		float duration = 0;
		for (IShapeModifier modifier : pShapeModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}
}
