/* Stand-in for the AndEngine class of the same name: keeps a life time (no rendering). */
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	private final float mMinLifeTime, mMaxLifeTime;

	public ExpireModifier(float pLifeTime) { this(pLifeTime, pLifeTime); }

	public ExpireModifier(float pMinLifeTime, float pMaxLifeTime) {
		mMinLifeTime = pMinLifeTime;
		mMaxLifeTime = pMaxLifeTime;
	}
}
