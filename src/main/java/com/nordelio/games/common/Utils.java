package com.nordelio.games.common;

import com.nordelio.games.common.base.BaseFont;

public class Utils {

	public static boolean checkEnableCapture() {
		return CommonConst.ENABLE_CAPTURE;
	}

	/**
	 * Wraps pText at spaces so that no line is wider than pWidth in pFont. A word wider than
	 * pWidth stands on a line of its own.
	 */
	public static String getSplitString(float pWidth, BaseFont pFont, String pText) {
		StringBuilder result = new StringBuilder();
		String line = "";
		for (String word : pText.split(" ")) {
			String candidate = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && pFont.getStringWidth(candidate) > pWidth) {
				result.append(line).append('\n');
				line = word;
			} else {
				line = candidate;
			}
		}
		return result.append(line).toString();
	}

	public static float getWidth(float pDesignWidth) {
		return pDesignWidth * CommonConst.CAMERA_SCALE_WIDTH;
	}

	public static float getHeight(float pDesignHeight) {
		return pDesignHeight * CommonConst.CAMERA_SCALE_HEIGHT;
	}
}
