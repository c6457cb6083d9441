/* Stand-in for the AndEngine class of the same name: scales a shape (no rendering). */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ScaleModifier extends BaseShapeModifier {
	private final float mFrom, mTo;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration);
		mFrom = pFromScale;
		mTo = pToScale;
	}

	@Override
	protected void onSetValues(IShape pShape, float pPercentageDone) {
		pShape.setScale(mFrom + (mTo - mFrom) * pPercentageDone);
	}
}
