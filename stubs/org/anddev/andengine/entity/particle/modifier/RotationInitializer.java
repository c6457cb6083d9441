/* Stand-in for the AndEngine class of the same name: keeps a rotation range (no rendering). */
package org.anddev.andengine.entity.particle.modifier;

public class RotationInitializer implements IParticleInitializer {
	private final float[] mValues;

	public RotationInitializer(float pMinRotation, float pMaxRotation) {
		mValues = new float[] { pMinRotation, pMaxRotation };
	}
}
