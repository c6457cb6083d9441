/* Stand-in for the AndEngine class of the same name: modifiers side by side (no rendering). */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ParallelShapeModifier extends BaseShapeModifier {
	private final IShapeModifier[] mShapeModifiers;

	public ParallelShapeModifier(IShapeModifier... pShapeModifiers) {
		this((IShapeModifierListener) null, pShapeModifiers);
	}

	public ParallelShapeModifier(IShapeModifierListener pShapeModifierListener, IShapeModifier... pShapeModifiers) {
		super(longest(pShapeModifiers), pShapeModifierListener);
		mShapeModifiers = pShapeModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IShape pShape) {
		if (isFinished()) {
			return 0;
		}
		float used = 0;
		boolean finished = true;
		for (IShapeModifier modifier : mShapeModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pShape));
			}
			finished &= modifier.isFinished();
		}
		if (finished) {
			finish(pShape);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (IShapeModifier modifier : mShapeModifiers) {
			modifier.reset();
		}
	}

	@Override
	protected void onSetValues(IShape pShape, float pPercentageDone) {
	}

	private static float longest(IShapeModifier[] pShapeModifiers) {
		float duration = 0;
		for (IShapeModifier modifier : pShapeModifiers) {
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}
}
