/* Stand-in for the AndEngine class of the same name: one accelerometer reading (no rendering). */
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float mX, mY;

	public AccelerometerData(float[] pValues) {
		mX = pValues[0];
		mY = pValues[1];
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
}
