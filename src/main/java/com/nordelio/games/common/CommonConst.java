package com.nordelio.games.common;

/**
 * Sizes and switches shared by the framework and the game. The camera is the design size at scale
 * 1; the map sizes are written by GameScene when it loads a map.
 */
public class CommonConst {
	public static int CAMERA_WIDTH = 800;
	public static int CAMERA_HEIGHT = 480;
	public static int CAMERA_MAX_WIDTH = 800;
	public static int CAMERA_MAX_HEIGHT = 480;
	public static float CAMERA_SCALE_WIDTH = 1f;
	public static float CAMERA_SCALE_HEIGHT = 1f;
	public static float RALE_SAMALL_VALUE = 1f;

	public static int MAP_ARRAY_X = 0;
	public static int MAP_ARRAY_Y = 0;
	public static float MAP_TILE_WIDTH = 0;
	public static float MAP_TILE_HEIGHT = 0;
	public static float MAP_WIDTH = 0;
	public static float MAP_HEIGHT = 0;

	public static boolean GAME_HELP_SHOW = true;
	public static boolean GAME_MUSIC_ON = true;
	public static boolean IS_GAMEOVER = false;
	/** Whether the screen may be captured and shared. */
	public static boolean ENABLE_CAPTURE = true;
}
