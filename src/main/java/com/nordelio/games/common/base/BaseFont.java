package com.nordelio.games.common.base;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;

/**
 * A font of the machine's default typeface at a size; it measures strings and lines.
 */
public class BaseFont extends Font {
	public BaseFont(float pSize, int pColor) {
		super(Typeface.DEFAULT, pSize, pColor);
	}
}
