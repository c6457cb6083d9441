package com.nordelio.games.res;

/**
 * Settings of this build of the game: share link, effects, and the sub-levels of each mode.
 */
public class PortConst {
	public static final String SHARE_URL = "market://details?id=com.nordelio.games.motobike";

	public static boolean enableSnow = true;
	public static boolean enableDart = true;
	public static boolean enableCustomBackGround = true;

	/** LevelInfo[mode][0] is the number of sub-levels of that mode. */
	public static final int[][] LevelInfo = { { 4 } };
	/** Sub-levels come in groups of this size; the first group is open at start. */
	public static final int subLevelArrawCount = 2;
	/** Scored sub-levels that open the next group early. */
	public static final int unLockLevel = 2;
}
