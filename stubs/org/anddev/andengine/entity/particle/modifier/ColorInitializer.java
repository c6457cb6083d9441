/* Stand-in for the AndEngine class of the same name: keeps a colour (no rendering). */
package org.anddev.andengine.entity.particle.modifier;

public class ColorInitializer implements IParticleInitializer {
	private final float[] mValues;

	public ColorInitializer(float pRed, float pGreen, float pBlue) {
		mValues = new float[] { pRed, pGreen, pBlue };
	}
}
