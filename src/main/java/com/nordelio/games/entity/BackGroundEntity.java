/*
 * Builds a three-layer scrolling backdrop for a scene. A screen-filling static image and a middle
 * strip go into an AutoParallaxBackground that scrolls by itself. A foreground strip sits in a
 * separate ParallaxLayer on the scene's bottom layer, and its offset is driven from outside
 * through updateHillLayer. The constructor runs the whole setup, so foreLayer is ready once an
 * instance exists.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;

public class BackGroundEntity {
	// ===========================================================
	// Fields
	// ===========================================================
	public ParallaxLayer foreLayer;
	float pHillPY = 0;

	// ===========================================================
	// Constructors
	// ===========================================================
	public BackGroundEntity(F2FGameActivity pContext, F2FScene pScene, float pRateValue) {
		iniBackGrund(pContext, pScene, pRateValue);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void updateHillLayer(float pValue) {
		if (foreLayer != null) {
			// Scales the caller's value by -14, so the foreground moves against it and much
			// faster; for example a value of 2 gives a parallax value of -28.
			foreLayer.setParallaxValue(-pValue * 14);
		}
	}
	
	public void iniBackGrund(F2FGameActivity pContext, F2FScene pScene, float pRateValue) {
		final BaseSprite background = new BaseSprite(0, 0, pRateValue,
				pContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_CUSTOM_BACK.mKey), false);
		background.setWidth(CommonConst.CAMERA_WIDTH);
		background.setHeight(CommonConst.CAMERA_HEIGHT);
		final BaseSprite minddleSpr = new BaseSprite(0, 0, pRateValue,
				pContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_CUSTOM_MID.mKey), false);
		// Places the middle strip so its bottom edge ends 40 scaled units above the map's bottom
		// edge.
		minddleSpr.setPosition(0, CommonConst.MAP_HEIGHT - minddleSpr.getHeight() - 40 * CommonConst.RALE_SAMALL_VALUE);
		final BaseSprite foreSpr = new BaseSprite(0, 0, pRateValue, pContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.GAME_CUSTOM_FORE.mKey), false);
		// Aligns the foreground to the middle strip, so its bottom edge sits 30 × pRateValue above
		// the middle strip's bottom; this line must follow the middle strip's positioning.
		foreSpr.setPosition(0, minddleSpr.getY() + (minddleSpr.getHeight() - foreSpr.getHeight() - 30 * pRateValue));

		// Black clear colour, with the parallax value advancing 20 per second; the static image
		// has factor 0 and never shifts, while the middle strip's factor of -1 makes it drift
		// steadily.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 20);
		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(0f, background));
		autoParallaxBackground.addParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.0f, minddleSpr));
		pScene.setBackground(autoParallaxBackground);

		foreLayer = new ParallaxLayer(1, foreSpr.getWidth(), foreSpr.getHeight());
		foreLayer.addEntity(foreSpr);
		pScene.getBottomLayer().addEntity(foreLayer);
	}

}
