/* Stand-in for the AndEngine class of the same name: fades a shape (no rendering). */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class AlphaModifier extends BaseShapeModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration);
		mFrom = pFromAlpha;
		mTo = pToAlpha;
	}

	@Override
	protected void onSetValues(IShape pShape, float pPercentageDone) {
		pShape.setAlpha(mFrom + (mTo - mFrom) * pPercentageDone);
	}
}
