package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An animated sprite sized by one tile of its region times pRateValue.
 */
public class BaseAnimatedSprite extends AnimatedSprite {
	public BaseAnimatedSprite(float pX, float pY, float pRateValue, TiledTextureRegion pTiledTextureRegion,
			boolean pIsTouchable) {
		super(pX, pY, pTiledTextureRegion.getTileWidth() * pRateValue, pTiledTextureRegion.getTileHeight()
				* pRateValue, pTiledTextureRegion);
	}
}
