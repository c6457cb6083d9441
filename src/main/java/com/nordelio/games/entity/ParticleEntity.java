/*
 * Drives a pair of additively blended particle trails that are switched on together and moved to
 * two positions. iniMoveParticle must run before any other method, since it creates the array that
 * clearParticle, setMovingParticleSystem and setMovingEmitterCenter iterate. setColorInitializer
 * turns spawning on only when the props type differs from the one remembered.
 * setMovingParticleSystem with -1 turns both trails off and forgets that type, so the next type
 * switches them on again.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.scene.GameScene;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.AccelerationInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleEntity {
	// ===========================================================
	// Fields
	// ===========================================================
	public ParticleSystem[] superParticle;
	public BaseParticleEmitter[] superEmitter;
	public MovingParticleSystem[] movingParticleSystem;

	public int lastPropsType = -1;

	public VelocityInitializer veloctiyInitializer;
	public AccelerationInitializer accelerInitializer;
	public ColorInitializer colorInitializer;

	// ===========================================================
	// Constructors
	// ===========================================================
	public ParticleEntity(GameScene pScene, TextureRegion pTextureRegion, int pLayerIndex, int pMaxParticles) {

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void showPassLevel(boolean pIsShow) {
	}
	public void clearParticle() {
		for (int i = 0; i < movingParticleSystem.length; i++) {
			movingParticleSystem[i].reset();
		}
	}
	public void iniMoveParticle(GameScene pScene, TextureRegion pMoveRegion, int pLayerIndex, float pMinRate,
			float pMaxRate, int pMaxParticles) {
		movingParticleSystem = new MovingParticleSystem[2];
		for (int i = 0; i < movingParticleSystem.length; i++) {
			movingParticleSystem[i] = new MovingParticleSystem(0, 0, 0, 0, pMinRate, pMaxRate, pMaxParticles,
					pMoveRegion);
			// Source-alpha with GL_ONE blending adds each particle's colour onto what lies behind
			// it, so overlapping particles brighten.
			movingParticleSystem[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

			ColorInitializer colorInitializer = new ColorInitializer(0.803921568f, 0.21568627450f, 0);
			ScaleModifier scaleModifier = new ScaleModifier(2.15f * CommonConst.RALE_SAMALL_VALUE,
					1f * CommonConst.RALE_SAMALL_VALUE, 0, 0.8f);
			// Particles drift up at 25 to 50 units per second with up to 6 of sideways spread.
			// Each starts at 2.15 times the scale factor, shrinks to 1 times by 0.8 s, and expires
			// at 1.5 s.
			movingParticleSystem[i]
					.addParticleInitializer(new VelocityInitializer(-6.0F, 6.0F, -50.0F, -25.0F))
					.addParticleInitializer(colorInitializer).addParticleModifier(scaleModifier)
					.addParticleInitializer(new RotationInitializer(0.0f, 360.0f))
					.addParticleInitializer(colorInitializer).addParticleModifier(new ExpireModifier(1.5f));
			// Trails start silent; setColorInitializer or setMovingParticleSystem switches them
			// on.
			movingParticleSystem[i].setSpawningEnabled(false);
			pScene.getLayer(pLayerIndex).addEntity(movingParticleSystem[i]);
		}
	}

	public void setColorInitializer(int pPropsType) {
		// Repeating the same type is ignored, so calling this every frame does not re-trigger
		// setMovingParticleSystem; a first call with -1 is also ignored because -1 is the starting
		// value.
		if (lastPropsType != pPropsType) {
			lastPropsType = pPropsType;
			int indexValue = 0;
			switch (pPropsType) {
			case 0:
				indexValue = 0;
				break;
			case 1:
				indexValue = 1;
				break;
			case 2:
				indexValue = 2;
				break;
			case 3:
				indexValue = 3;
				break;
			// Types outside 0 to 3 fall back to index 0, so every call that gets this far turns
			// spawning on for both systems.
			default:
				break;
			}
			setMovingParticleSystem(indexValue);
		}
	}

	// An index of -1 stops spawning and resets the remembered props type
	public void setMovingParticleSystem(final int pIndex) {
		for (int i = 0; i < movingParticleSystem.length; i++) {
			if (pIndex == -1) {
				lastPropsType = -1;
				movingParticleSystem[i].setSpawningEnabled(false);
			} else {
				movingParticleSystem[i].setSpawningEnabled(true);
			}
		}
	}

	public void setMovingEmitterCenter(float[] pX, float[] pY) {
		for (int i = 0; i < movingParticleSystem.length; i++) {
			// pX and pY need at least as many entries as there are systems; each position is
			// offset up and left, for example x 200 and y 300 with a scale of 1 give 184, 290.
			movingParticleSystem[i].setPosition(pX[i] - 16 * CommonConst.RALE_SAMALL_VALUE,
					pY[i] - 10 * CommonConst.RALE_SAMALL_VALUE);
		}
	}

}
