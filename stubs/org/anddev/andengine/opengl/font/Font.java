/* Stand-in for the AndEngine class of the same name: measures with Paint (no rendering). */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final float mSize;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font(Typeface pTypeface, float pSize, int pColor) {
		mSize = pSize;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setColor(pColor);
	}

	public int getStringWidth(String pText) { return (int) Math.ceil(mPaint.measureText(pText)); }
	public int getLineHeight() { return (int) Math.ceil(Math.max(mPaint.getFontSpacing(), mSize)); }
}
