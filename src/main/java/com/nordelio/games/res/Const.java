package com.nordelio.games.res;

import com.nordelio.games.common.CommonConst;

/**
 * The game's constants: star count, the map's tile property and object names, tutorial steps and
 * physics rate.
 */
public class Const extends CommonConst {
	public static int STAR_NUM = 3;
	public static final int GAME_MODEID = 0;
	public static final int StepsPerSecond = 60;
	/** The score of one full turn of the bike in the air. */
	public static final int RatetionValue = 100;

	public static enum HELP_TYPE {
		HELP_SPEED, HELP_SLOWDOWN, HELP_CONROL, HELP_NULL
	}

	/** Tile properties of the pickup tiles in the map's layer 2. */
	public static class TileProperty {
		public static final String TYPE = "type";
		public static final String SCORE = "score";
		public static final String SNOWMAN = "snowman";
		public static final String GOLD = "gold";
	}

	/** Object names, types and property keys of the map's object groups. */
	public static class NAME {
		public static final String ROLE = "role";
		public static final String SURFACE = "surface";
		public static final String GAMEINFO = "gameinfo";
		public static final String DYNAMIC_DIALOG = "dialog";
		public static final String SHAREPOINT = "sharepoint";
		public static final String PASS = "PASS";
		public static final String ACCELERATION = "acceleration";
		public static final String FORCE = "force";
		public static final String MAXSPEED = "maxspeed";
		public static final String DENSITY = "density";
		public static final String ELASTICITY = "elasticity";
		public static final String FRICTION = "friction";
		public static final String ISLEFTANGLE = "isleftangle";
		public static final String PROPERTY_STAR_LEVEL = "starlevel";
	}
}
