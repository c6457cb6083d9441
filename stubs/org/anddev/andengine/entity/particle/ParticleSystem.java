/* Stand-in for the AndEngine class of the same name: particle settings only (no rendering). */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Shape {
	private final BaseParticleEmitter mParticleEmitter;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<>();
	private boolean mParticlesSpawnEnabled = true;
	private int mSourceBlendFunction, mDestinationBlendFunction;

	/**
	 * The rate, particle cap and texture are ignored, and the stored initializers and modifiers
	 * are never applied, because no particle is ever spawned; AndEngine's particle system spawns
	 * particles between the two rates up to the cap.
	 */
	public ParticleSystem(BaseParticleEmitter pParticleEmitter, float pMinRate, float pMaxRate,
			int pMaxParticles, TextureRegion pTextureRegion) {
		super(0, 0);
		mParticleEmitter = pParticleEmitter;
	}

	@Override public float getWidth() { return 0; }
	@Override public float getHeight() { return 0; }

	public ParticleSystem addParticleInitializer(IParticleInitializer pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
		return this;
	}

	public ParticleSystem addParticleModifier(IParticleModifier pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
		return this;
	}

	public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public boolean isParticlesSpawnEnabled() { return mParticlesSpawnEnabled; }

	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public BaseParticleEmitter getParticleEmitter() { return mParticleEmitter; }

	/** Would clear the live particles; there are none, and the spawn flag stays. */
	public void reset() {
	}
}
