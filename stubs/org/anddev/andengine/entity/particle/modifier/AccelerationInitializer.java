/* Stand-in for the AndEngine class of the same name: keeps an acceleration range (no rendering). */
package org.anddev.andengine.entity.particle.modifier;

public class AccelerationInitializer implements IParticleInitializer {
	private final float[] mValues;

	public AccelerationInitializer(float pMinAccelerationX, float pMaxAccelerationX,
			float pMinAccelerationY, float pMaxAccelerationY) {
		mValues = new float[] { pMinAccelerationX, pMaxAccelerationX, pMinAccelerationY, pMaxAccelerationY };
	}
}
