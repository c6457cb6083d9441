/*
 * A particle system with a rectangular emitter whose emitter centre follows the system, so
 * particles keep spawning where the system is moved; spawning can be switched on and off.
 */
package com.nordelio.games.entity;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A particle system whose emitter moves with it.
 */
public class MovingParticleSystem extends ParticleSystem {
	public MovingParticleSystem(float pX, float pY, float pWidth, float pHeight, float pMinRate, float pMaxRate,
			int pMaxParticles, TextureRegion pTextureRegion) {
		// The emitter starts centred on the given rectangle, but the setPosition call below then
		// recentres it on (pX, pY).
		super(new RectangleParticleEmitter(pX + pWidth / 2, pY + pHeight / 2, pWidth, pHeight), pMinRate, pMaxRate,
				pMaxParticles, pTextureRegion);
		setPosition(pX, pY);
	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		if (getParticleEmitter() != null) {
			getParticleEmitter().setCenter(pX, pY);
		}
	}

	public void setSpawningEnabled(boolean pEnabled) {
		setParticlesSpawnEnabled(pEnabled);
	}
}
