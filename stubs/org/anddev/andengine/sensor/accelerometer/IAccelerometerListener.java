/* Stand-in for the AndEngine interface of the same name: gets accelerometer readings (no rendering). */
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
