/* Stand-in for the AndEngine class of the same name: moves a shape vertically (no rendering). */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class MoveYModifier extends BaseShapeModifier {
	private final float mFromY, mToY;

	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		super(pDuration);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValues(IShape pShape, float pPercentageDone) {
		pShape.setPosition(pShape.getX(), mFromY + (mToY - mFromY) * pPercentageDone);
	}
}
