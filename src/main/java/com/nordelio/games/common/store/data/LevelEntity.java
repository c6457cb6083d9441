package com.nordelio.games.common.store.data;

/**
 * Progress of one sub-level: best score, best star count and whether it is open.
 */
public class LevelEntity {
	private int mLevelScoreMax = 0;
	private int mLevelStar = 0;
	private boolean mEnable = false;

	public LevelEntity(boolean pEnable) {
		mEnable = pEnable;
	}

	public int getLevelScoreMax() {
		return mLevelScoreMax;
	}

	public void setLevelScoreMax(int pLevelScoreMax) {
		mLevelScoreMax = pLevelScoreMax;
	}

	public int getLevelStar() {
		return mLevelStar;
	}

	public void setLevelStar(int pLevelStar) {
		mLevelStar = pLevelStar;
	}

	public boolean isEnable() {
		return mEnable;
	}

	public void setEnable(boolean pEnable) {
		mEnable = pEnable;
	}
}
