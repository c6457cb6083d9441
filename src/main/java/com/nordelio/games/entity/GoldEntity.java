/*
 * Manages one collectable sprite that, when shown, bobs up and down and carries a score. Its
 * lifecycle follows the inherited status: collisionTools moves a SHOWING item to READY_DISAPPEAR
 * and stops the bobbing. disappearTools then moves it off screen, but only from that state. The
 * sprite exists only when a region is passed in, and the other methods dereference it, so they
 * need a non-null region.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveYModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class GoldEntity extends F2FBaseEntity {
	// ===========================================================
	// Fields
	// ===========================================================
	public BaseSprite mToolSpr;

	public int mScore = 0;

	// ===========================================================
	// Constructors
	// ===========================================================
	public GoldEntity(F2FGameActivity pContext, F2FScene pScene, int pLayerIndex, float pPraleValue,
			TextureRegion pRegion) {
		super(pPraleValue);
		if (pRegion != null) {
			mToolSpr = new BaseSprite(0, 0, pPraleValue, pRegion, false);
			pScene.getLayer(pLayerIndex).addEntity(mToolSpr);
			// Starts the new sprite off screen until showTools places it.
			setOutScreen(false, mToolSpr);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
	// Endless up-and-down floating with a random amplitude and speed
	public void setEntityModifier(BaseRectangle pRectangle, float pFromY) {
		// For example pFromY 100, a random 25 and a scale of 1 give pToY 125; with a time of 1.0
		// the sprite takes one second each way.
		float pToY = pFromY + MathUtils.random(20.0f, 35.0f) * CommonConst.RALE_SAMALL_VALUE;
		float time = MathUtils.random(0.8f, 1.2f);

		pRectangle.addShapeModifier(new LoopShapeModifier(new SequenceShapeModifier(new MoveYModifier(time, pFromY,
				pToY), new MoveYModifier(time, pToY, pFromY))));
	}

	public void showTools(float pX, float pY, int pScore) {
		showEntity(pX, pY, mToolSpr);
		mScore = pScore;
		// Starts the bob from the Y that showEntity has just set; each call adds another looping
		// modifier, which collisionTools and disappearTools clear.
		setEntityModifier(mToolSpr, mToolSpr.getY());
	}

	public void collisionTools() {
		if (mStatus == OBJECT_STATUS.SHOWING) {
			mToolSpr.clearShapeModifiers();
			mStatus = OBJECT_STATUS.READY_DISAPPEAR;
		}
	}

	public void disappearTools() {
		if (mStatus == OBJECT_STATUS.READY_DISAPPEAR) {
			mToolSpr.clearShapeModifiers();
			setOutScreen(true, mToolSpr);
		}
	}

}
