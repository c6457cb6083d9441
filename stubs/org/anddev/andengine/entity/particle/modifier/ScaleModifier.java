/* Stand-in for the AndEngine class of the same name: keeps a scale range (no rendering). */
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	private final float[] mValues;

	public ScaleModifier(float pFromScale, float pToScale, float pFromTime, float pToTime) {
		mValues = new float[] { pFromScale, pToScale, pFromTime, pToTime };
	}
}
