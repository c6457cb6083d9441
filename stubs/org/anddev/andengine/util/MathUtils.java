/* Stand-in for the AndEngine class of the same name: random numbers, angles (no rendering). */
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {
	public static final Random RANDOM = new Random();

	/** Both bounds inclusive. */
	public static int random(int pMin, int pMax) { return pMin + RANDOM.nextInt(pMax - pMin + 1); }
	public static float random(float pMin, float pMax) { return pMin + RANDOM.nextFloat() * (pMax - pMin); }
	public static float radToDeg(float pRad) { return pRad * 180f / (float) Math.PI; }
	public static float degToRad(float pDegree) { return pDegree * (float) Math.PI / 180f; }
}
