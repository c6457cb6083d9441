/*
 * Holds progress per mode as lists of LevelEntity objects, plus the 0-based level, sub-level and
 * inside indexes that the scenes read. The constructor sizes each mode's list from
 * PortConst.LevelInfo; loadGameInfo then overlays saved values and saveGameInfo writes them back,
 * both under keys built from the mode and list index. Score and star updates only ever raise the
 * stored value.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordelio.games.res.PortConst;

import java.util.ArrayList;

/**
 * The player's place and progress: the level, sub-level and inside indexes of the scene to build,
 * and one LevelEntity per sub-level of each mode, kept in the app's SharedPreferences. On the first
 * start the first group of sub-levels is open.
 */
public class GameInfo {
	/**
	 * Name of the preferences file; changing it means the saved progress is no longer found.
	 */
	private static final String PREFERENCES = "game_info";

	private int mLevelIndex = 0;
	private int mSubLevelIndex = 0;
	private int mInsideIndex = 0;

	private final ArrayList<ArrayList<LevelEntity>> mLevelInfo = new ArrayList<ArrayList<LevelEntity>>();

	public GameInfo() {
		for (int mode = 0; mode < PortConst.LevelInfo.length; mode++) {
			ArrayList<LevelEntity> levels = new ArrayList<LevelEntity>();
			for (int i = 0; i < PortConst.LevelInfo[mode][0]; i++) {
				// Sub-levels with an index below PortConst.subLevelArrawCount start open; the rest
				// start locked.
				levels.add(new LevelEntity(i < PortConst.subLevelArrawCount));
			}
			mLevelInfo.add(levels);
		}
	}

	public int getMLevelIndex() {
		return mLevelIndex;
	}

	public int getMSubLevelIndex() {
		return mSubLevelIndex;
	}

	public int getMInsideIndex() {
		return mInsideIndex;
	}

	public void setMInsideIndex(int pInsideIndex) {
		mInsideIndex = pInsideIndex;
	}

	public ArrayList<LevelEntity> getLevelInfoByModeID(int pModeID) {
		return mLevelInfo.get(pModeID);
	}

	/**
	 * The sub-level at pInsideIndex of mode pLevel, or null past the last one.
	 */
	private LevelEntity getLevel(int pLevel, int pSubLevel, int pInsideIndex) {
		ArrayList<LevelEntity> levels = getLevelInfoByModeID(pLevel);
		// An index below 0, or at or past the list size, gives null.
		return pInsideIndex >= 0 && pInsideIndex < levels.size() ? levels.get(pInsideIndex) : null;
	}

	public int getMaxLevelScoreByIndex(int pLevel, int pSubLevel, int pInsideIndex) {
		// pInsideIndex must be inside the mode's list, because a null from getLevel would be
		// dereferenced here.
		return getLevel(pLevel, pSubLevel, pInsideIndex).getLevelScoreMax();
	}

	public void updateScoreByIndex(int pLevel, int pSubLevel, int pInsideIndex, int pScore) {
		LevelEntity level = getLevel(pLevel, pSubLevel, pInsideIndex);
		// A lower score leaves the best in place: 80 against a saved 120 keeps 120.
		level.setLevelScoreMax(Math.max(level.getLevelScoreMax(), pScore));
	}

	public void updateStarByIndex(int pLevel, int pSubLevel, int pInsideIndex, int pStar) {
		LevelEntity level = getLevel(pLevel, pSubLevel, pInsideIndex);
		level.setLevelStar(Math.max(level.getLevelStar(), pStar));
	}

	public void updateEnableByIndex(int pLevel, int pSubLevel, int pInsideIndex, boolean pEnable) {
		LevelEntity level = getLevel(pLevel, pSubLevel, pInsideIndex);
		// An index past the last sub-level is ignored, so opening the one after the last does
		// nothing.
		if (level != null) {
			level.setEnable(pEnable);
		}
	}

	/**
	 * How many of the limits the score reaches.
	 */
	public int getStarClassification(int[] pStarLimits, int pScore) {
		int star = 0;
		for (int limit : pStarLimits) {
			// Limits are counted one by one and need no order: {100, 200, 300} with a score of 250
			// gives 2.
			if (pScore >= limit) {
				star++;
			}
		}
		return star;
	}

	public void saveGameInfo(Context pContext) {
		SharedPreferences.Editor editor = pContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
		for (int mode = 0; mode < mLevelInfo.size(); mode++) {
			for (int i = 0; i < mLevelInfo.get(mode).size(); i++) {
				LevelEntity level = mLevelInfo.get(mode).get(i);
				// Keys look like score_0_3 for mode 0, index 3; loadGameInfo must use the same
				// forms.
				editor.putInt("score_" + mode + "_" + i, level.getLevelScoreMax());
				editor.putInt("star_" + mode + "_" + i, level.getLevelStar());
				editor.putBoolean("enable_" + mode + "_" + i, level.isEnable());
			}
		}
		// apply writes to disk in the background and does not report failure.
		editor.apply();
	}

	/**
	 * Reads the saved progress; the indexes stay as they are.
	 */
	public void loadGameInfo(Context pContext) {
		SharedPreferences preferences = pContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		for (int mode = 0; mode < mLevelInfo.size(); mode++) {
			for (int i = 0; i < mLevelInfo.get(mode).size(); i++) {
				LevelEntity level = mLevelInfo.get(mode).get(i);
				// Each default is the current value, so a key never saved keeps the constructor's
				// open or locked state.
				level.setLevelScoreMax(preferences.getInt("score_" + mode + "_" + i, level.getLevelScoreMax()));
				level.setLevelStar(preferences.getInt("star_" + mode + "_" + i, level.getLevelStar()));
				level.setEnable(preferences.getBoolean("enable_" + mode + "_" + i, level.isEnable()));
			}
		}
	}
}
