/*
 * Lets callers size a sprite as a multiple of its texture region rather than in pixels.
 */
package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite sized by its region times pRateValue.
 */
public class BaseSprite extends Sprite {
	public BaseSprite(float pX, float pY, float pRateValue, TextureRegion pTextureRegion, boolean pIsTouchable) {
		// A 64x32 region at pRateValue 0.5 gives a 32x16 sprite.
		super(pX, pY, pTextureRegion.getWidth() * pRateValue, pTextureRegion.getHeight() * pRateValue, pTextureRegion);
	}
}
