/*
 * Creates a white font for each FONT entry once, at construction, and hands them out by the
 * entry's key.
 */
package com.nordelio.games.common.res;

import android.graphics.Color;

import com.nordelio.games.common.base.BaseFont;

import java.util.HashMap;

/**
 * The framework's fonts, for dialogs and menus.
 */
public class CommonResource {
	/**
	 * Adding an entry is enough to get its font built.
	 */
	public static enum FONT {
		DIALOG_TITLE("dialog_title", 28), DIALOG_CONTEXT("dialog_context", 20);

		public final String mKey;
		public final float mSize;

		FONT(String pKey, float pSize) {
			mKey = pKey;
			mSize = pSize;
		}
	}

	/**
	 * Keyed by FONT.mKey; a key that no entry has yields null.
	 */
	private final HashMap<String, BaseFont> mFonts = new HashMap<String, BaseFont>();

	public CommonResource() {
		for (FONT font : FONT.values()) {
			mFonts.put(font.mKey, new BaseFont(font.mSize, Color.WHITE));
		}
	}

	public BaseFont getBaseFontByKey(String pKey) {
		return mFonts.get(pKey);
	}
}
