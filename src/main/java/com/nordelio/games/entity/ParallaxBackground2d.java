/*
 * A colour background that holds a list of two-axis parallax entities and a two-axis parallax
 * value. RoleEntity feeds setParallaxValue the distance the bike's frame has moved from its start,
 * with 0 for y.
 */
package com.nordelio.games.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

/**
 * A scene background of shapes that move against the parallax value on both axes, each by its own
 * factors.
 */
public class ParallaxBackground2d extends ColorBackground {
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();
	private float mParallaxValueX = 0;
	private float mParallaxValueY = 0;

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void addParallaxEntity(ParallaxBackground2dEntity pEntity) {
		mParallaxEntities.add(pEntity);
	}

	/**
	 * Both axes are set together, so a caller that wants to move only one axis must pass the other
	 * axis's current value.
	 */
	public void setParallaxValue(float pParallaxValueX, float pParallaxValueY) {
		mParallaxValueX = pParallaxValueX;
		mParallaxValueY = pParallaxValueY;
	}

	public float getParallaxValueX() {
		return mParallaxValueX;
	}

	/**
	 * Describes one background layer: its shape, its own x and y factors, and its repeat and cull
	 * flags. All fields are final and set once by the constructor.
	 */
	public static class ParallaxBackground2dEntity {
		final float mParallaxFactorX;
		final float mParallaxFactorY;
		final Shape mShape;
		final boolean mRepeatX;
		final boolean mRepeatY;
		final boolean mShouldCull;

		public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, Shape pShape,
				boolean pRepeatX, boolean pRepeatY, boolean pShouldCull) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mShape = pShape;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			mShouldCull = pShouldCull;
		}
	}
}
