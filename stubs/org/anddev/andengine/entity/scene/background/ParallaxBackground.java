/* Stand-in for the AndEngine class of the same name: parallax offsets (no rendering). */
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground extends ColorBackground {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<>();
	private float mParallaxValue;

	public ParallaxBackground(float pRed, float pGreen, float pBlue) { super(pRed, pGreen, pBlue); }
	/**
	 * Only stored here; AndEngine draws each shape repeated sideways, offset by value times
	 * factor.
	 */
	public void addParallaxEntity(ParallaxEntity pParallaxEntity) { mParallaxEntities.add(pParallaxEntity); }

	public void setParallaxValue(float pParallaxValue) { mParallaxValue = pParallaxValue; }
	public float getParallaxValue() { return mParallaxValue; }

	public static class ParallaxEntity {
		private final float mParallaxFactor;
		private final Shape mShape;

		public ParallaxEntity(float pParallaxFactor, Shape pShape) {
			mParallaxFactor = pParallaxFactor;
			mShape = pShape;
		}
	}
}
