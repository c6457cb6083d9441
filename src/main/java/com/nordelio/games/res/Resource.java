/*
 * Loads every texture, tiled texture, font and sound named by its enums as soon as it is
 * constructed, and hands them out by key; only the map is loaded fresh on each request. Sounds
 * share one SoundPool: playSound records the stream each sound last started, so pauseSound can
 * reach it and realseSound can stop every recorded stream.
 */
package com.nordelio.games.res;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;

import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.motobike.R;

import java.util.EnumMap;
import java.util.HashMap;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The game's textures, map, fonts and sounds, loaded once by the activity and looked up by key.
 */
public class Resource {
	public static enum TEXTURE {
		GAME_MOTORCYCLE("gfx/motorcycle.png"), GAME_WHEEL("gfx/wheel.png"), GAME_PARTICLE4("gfx/particle4.png"),
		GAME_PARTICLE5("gfx/particle5.png"), GAME_BACKGROUND("gfx/background.png"),
		GAME_CUSTOM_BACK("gfx/custom_back.png"), GAME_CUSTOM_MID("gfx/custom_mid.png"),
		GAME_CUSTOM_FORE("gfx/custom_fore.png"), GAME_SHARE_FRAME("gfx/share_frame.png"),
		GAME_SHARE_CLOSE("gfx/share_close.png"), GAME_SHARE_BTN("gfx/share_btn.png"), GAME_HELP("gfx/help.png");

		public final String mKey;

		TEXTURE(String pKey) {
			mKey = pKey;
		}
	}

	/**
	 * Each image is cut into mColumns tiles in one row; e.g. the rider's 3 columns give the
	 * upright, back and forward tiles that RoleEntity picks.
	 */
	public static enum TILEDTURE {
		GAME_RIEDER("gfx/rider.png", 3), GAME_EXPLOSION("gfx/explosion.png", 4), GAME_STONE_BOMB("gfx/stone_bomb.png", 5);

		public final String mKey;
		public final int mColumns;

		TILEDTURE(String pKey, int pColumns) {
			mKey = pKey;
			mColumns = pColumns;
		}
	}

	public static enum TILEDMAP {
		TILEDMAP("tmx/level.tmx");

		public final String mKey;

		TILEDMAP(String pKey) {
			mKey = pKey;
		}
	}

	/**
	 * Each value holds a raw resource id, not an asset path.
	 */
	public static enum SOUNDTURE {
		DIE_SOUND(R.raw.die_sound), CAMERA_SOUND(R.raw.camera_sound), SOUND_PASSLEVEL(R.raw.sound_passlevel),
		BRAKEUP_SOUND(R.raw.brakeup_sound), SPEEDED_END_SOUND(R.raw.speeded_end_sound),
		SOUND_BIGEN(R.raw.sound_bigen), SPEEDED_SOUND(R.raw.speeded_sound);

		public final int mKey;

		SOUNDTURE(int pKey) {
			mKey = pKey;
		}
	}

	/**
	 * Fonts are keyed by name, and each is built white at its size.
	 */
	public static enum FONT {
		TIME_FONT("time", 24), MAINMENU_PLAY("play", 32);

		public final String mKey;
		public final float mSize;

		FONT(String pKey, float pSize) {
			mKey = pKey;
			mSize = pSize;
		}
	}

	private final Context mContext;
	private final HashMap<String, TextureRegion> mTextureRegions = new HashMap<String, TextureRegion>();
	private final HashMap<String, TiledTextureRegion> mTiledTextureRegions = new HashMap<String, TiledTextureRegion>();
	private final HashMap<String, BaseFont> mFonts = new HashMap<String, BaseFont>();
	/**
	 * At most 8 streams play at once, on the music audio stream.
	 */
	private final SoundPool mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	/**
	 * The sample id SoundPool returns for each sound; play needs it, not the raw resource id.
	 */
	private final EnumMap<SOUNDTURE, Integer> mSoundIds = new EnumMap<SOUNDTURE, Integer>(SOUNDTURE.class);
	/** The stream each sound last played on, until it is stopped. */
	private final EnumMap<SOUNDTURE, Integer> mStreamIds = new EnumMap<SOUNDTURE, Integer>(SOUNDTURE.class);

	public Resource(Context pContext) {
		mContext = pContext;
		for (TEXTURE texture : TEXTURE.values()) {
			mTextureRegions.put(texture.mKey, TextureRegionFactory.createFromAsset(pContext, texture.mKey));
		}
		for (TILEDTURE tiled : TILEDTURE.values()) {
			mTiledTextureRegions.put(tiled.mKey,
					TextureRegionFactory.createTiledFromAsset(pContext, tiled.mKey, tiled.mColumns, 1));
		}
		for (FONT font : FONT.values()) {
			mFonts.put(font.mKey, new BaseFont(font.mSize, Color.WHITE));
		}
		for (SOUNDTURE sound : SOUNDTURE.values()) {
			// load returns at once while decoding goes on in the background, so a sound played
			// right after construction may stay silent.
			mSoundIds.put(sound, mSoundPool.load(pContext, sound.mKey, 1));
		}
	}

	public TextureRegion getTextureRegionByKey(String pKey) {
		return mTextureRegions.get(pKey);
	}

	public TiledTextureRegion getTiledTextureRegionByKey(String pKey) {
		return mTiledTextureRegions.get(pKey);
	}

	/**
	 * A fresh copy of the map, since its layers join the scene that asks for it.
	 */
	public TMXTiledMap getTmxTiledMapByKey(String pKey) {
		return new TMXLoader(mContext).loadFromAsset(mContext, pKey);
	}

	public BaseFont getBaseFontByKey(String pKey) {
		return mFonts.get(pKey);
	}

	public void playSound(SOUNDTURE pSound) {
		// play returns the new stream id, or 0 on failure; playing the same sound again overwrites
		// the earlier id, so pause and stop reach only the latest stream.
		mStreamIds.put(pSound, mSoundPool.play(mSoundIds.get(pSound), 1f, 1f, 1, 0, 1f));
	}

	public void pauseSound(SOUNDTURE pSound) {
		Integer streamId = mStreamIds.get(pSound);
		// A sound that was never played has no stream, so pausing it does nothing.
		if (streamId != null) {
			mSoundPool.pause(streamId);
		}
	}

	/**
	 * Stops every sound that plays; the sounds stay loaded for later use.
	 */
	public void realseSound() {
		for (Integer streamId : mStreamIds.values()) {
			mSoundPool.stop(streamId);
		}
		// Clearing the ids keeps a later pause from touching a stream that is already stopped.
		mStreamIds.clear();
	}
}
