/* Stand-in for the AndEngine class of the same name: keeps a turn range (no rendering). */
package org.anddev.andengine.entity.particle.modifier;

public class RotationModifier implements IParticleModifier {
	private final float[] mValues;

	public RotationModifier(float pFromRotation, float pToRotation, float pFromTime, float pToTime) {
		mValues = new float[] { pFromRotation, pToRotation, pFromTime, pToTime };
	}
}
