/* Stand-in for the AndEngine class of the same name: an emitter centre (no rendering). */
package org.anddev.andengine.entity.particle.emitter;

public class BaseParticleEmitter {
	private float mCenterX, mCenterY;

	public BaseParticleEmitter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
