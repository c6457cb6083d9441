package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;

import org.anddev.andengine.entity.primitive.BaseRectangle;

/**
 * A pooled pickup: DISAPPEAR (parked, free), SHOWING, COLLISION, READY_DISAPPEAR.
 */
public class F2FBaseEntity {
	public static enum OBJECT_STATUS {
		DISAPPEAR, SHOWING, COLLISION, READY_DISAPPEAR
	}

	public OBJECT_STATUS mStatus = OBJECT_STATUS.DISAPPEAR;
	public float mRateValue;

	public F2FBaseEntity(float pRateValue) {
		mRateValue = pRateValue;
	}

	/**
	 * Frees the entity and parks its sprite out of view; pIsVisable hides it too.
	 */
	public void setOutScreen(boolean pIsVisable, BaseRectangle pSpr) {
		mStatus = OBJECT_STATUS.DISAPPEAR;
		if (pIsVisable) {
			pSpr.setVisible(false);
		}
		pSpr.setPosition(-pSpr.getWidth(), CommonConst.CAMERA_HEIGHT);
	}

	/**
	 * A free entity shows its sprite at the point.
	 */
	public void showEntity(float pX, float pY, BaseRectangle pBaseSpr) {
		if (mStatus == OBJECT_STATUS.DISAPPEAR) {
			pBaseSpr.setPosition(pX, pY);
			pBaseSpr.setVisible(true);
			mStatus = OBJECT_STATUS.SHOWING;
		}
	}

	public void setReadyDisappear() {
		mStatus = OBJECT_STATUS.READY_DISAPPEAR;
	}
}
