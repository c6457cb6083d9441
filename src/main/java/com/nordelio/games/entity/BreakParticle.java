/*
 * Plays a short break effect, an animated sprite plus a particle burst, from a pool of two slots
 * added to one scene layer at construction. Each slot pairs a break sprite with a
 * BarriersParticleEntity at the same list index. A slot counts as free while its particle system
 * is not spawning. showPariticle picks a free slot, and playFoodsBreak turns spawning on and lets
 * the end of the sprite animation turn it off again; clearPariticle resets every particle system
 * and drops the particle list.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.ColorInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BreakParticle {

	// ===========================================================
	// Fields
	// ===========================================================

	public ArrayList<BaseAnimatedSprite> breakSprList = new ArrayList<BaseAnimatedSprite>();

	public ArrayList<BarriersParticleEntity> mPariticleList = new ArrayList<BreakParticle.BarriersParticleEntity>();

	/**
	 * Five frames of 100 ms each, so one break animation, and the burst tied to it, lasts about
	 * 500 ms.
	 */
	long[] breakTime = new long[] { 100, 100, 100, 100, 100 };

	ColorInitializer mColorInitializer = null;
	float mStartScale = 1.1f;
	float mEndScale = 0.5f;

	// ===========================================================
	// Constructors
	// ===========================================================
	public BreakParticle(Scene pScene, TiledTextureRegion pBreakRegion, TextureRegion pParticleRegion, int pLayerIndex) {
		for (int i = 0; i < 2; i++) {
			BaseAnimatedSprite tmpSpr = new BaseAnimatedSprite(0, 0, CommonConst.RALE_SAMALL_VALUE,
					pBreakRegion.clone(), false);
			tmpSpr.setVisible(false);
			pScene.getLayer(pLayerIndex).addEntity(tmpSpr);
			breakSprList.add(tmpSpr);

			BarriersParticleEntity mPariticleEntity = new BarriersParticleEntity(pScene, pParticleRegion, pLayerIndex);
			mPariticleList.add(mPariticleEntity);
		}
	}

	public BreakParticle(Scene pScene, TiledTextureRegion pBreakRegion, TextureRegion pParticleRegion, int pLayerIndex,
			float pStartScale, float pEndScale, ColorInitializer pColorInitializer) {
		// These are set before the loop because each BarriersParticleEntity constructor reads
		// mStartScale, mEndScale and mColorInitializer from the enclosing instance at the moment
		// it is built.
		mColorInitializer = pColorInitializer;
		mStartScale = pStartScale;
		mEndScale = pEndScale;

		for (int i = 0; i < 2; i++) {
			BaseAnimatedSprite tmpSpr = new BaseAnimatedSprite(0, 0, CommonConst.RALE_SAMALL_VALUE,
					pBreakRegion.clone(), false);
			tmpSpr.setVisible(false);
			pScene.getLayer(pLayerIndex).addEntity(tmpSpr);
			breakSprList.add(tmpSpr);

			BarriersParticleEntity mPariticleEntity = new BarriersParticleEntity(pScene, pParticleRegion, pLayerIndex);
			mPariticleList.add(mPariticleEntity);
		}
	}

	public class BarriersParticleEntity {

		/**
		 * Circular emitter of radius 60 starting near the screen centre; showPariticle moves its
		 * centre to the hit point.
		 */
		public BaseParticleEmitter superEmitter = new CircleParticleEmitter(CommonConst.CAMERA_WIDTH / 2.0f,
				CommonConst.CAMERA_HEIGHT / 2.0f - 5 * CommonConst.RALE_SAMALL_VALUE, 60);
		public ParticleSystem superParticle;

		public BarriersParticleEntity(Scene pScene, TextureRegion pRegion, int pLayerIndex) {
			ScaleModifier scaleModifier = new ScaleModifier(mStartScale * CommonConst.RALE_SAMALL_VALUE, mEndScale
					* CommonConst.RALE_SAMALL_VALUE, 0.1f, 1.0f);
			// Spawns 10 to 20 particles per second with at most 36 alive; each gets a random
			// velocity of up to 90 sideways and 95 vertically and a random rotation, scales from
			// the start to the end value between 0.1 s and 1.0 s of its life, and expires after 1
			// s.
			superParticle = new ParticleSystem(superEmitter, 10, 20, 36, pRegion);
			if (mColorInitializer != null) {
				superParticle.addParticleInitializer(mColorInitializer);
			}
			superParticle.addParticleInitializer(new VelocityInitializer(-90, 90, -95, 95));
			superParticle.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
			superParticle.addParticleModifier(scaleModifier);
			superParticle.addParticleModifier(new ExpireModifier(1.0f, 1f));
			// Spawning stays off until showPariticle(true, …), because the off state is what marks
			// this slot as free.
			superParticle.setParticlesSpawnEnabled(false);
			pScene.getLayer(pLayerIndex).addEntity(superParticle);
		}

		public void showPariticle(boolean pIsShow, float pX, float pY) {
			if (pIsShow) {
				superParticle.setParticlesSpawnEnabled(true);
				// Shifts the emitter centre 8 scaled units left of the given x.
				superEmitter.setCenter(pX - 8 * CommonConst.RALE_SAMALL_VALUE, pY);
			} else {
				superParticle.setParticlesSpawnEnabled(false);
			}
		}

		public void clearParticle() {
			superParticle.reset();
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void showPariticle(float pX, float pY) {
		boolean isParitcle = false;
		for (int i = 0; i < mPariticleList.size(); i++) {
			if (!mPariticleList.get(i).superParticle.isParticlesSpawnEnabled()) {
				isParitcle = true;
				// Slots are scanned in order, so slot 0 is chosen whenever it is free.
				playFoodsBreak(pX, pY, breakSprList.get(i), mPariticleList.get(i));
				break;
			}
		}

		// All emitters busy: reuse the first one
		if (!isParitcle) {
			playFoodsBreak(pX, pY, breakSprList.get(0), mPariticleList.get(0));
		}
	}

	public void playFoodsBreak(final float pX, final float pY, final BaseAnimatedSprite pBreakSpr,
			final BarriersParticleEntity pParticle) {
		if (pParticle == null || pBreakSpr == null) {
			return;
		}
		pParticle.showPariticle(true, pX, pY);
		// Plays tiles 0 to 4 once (loop count 0); at the end the listener switches spawning off,
		// which frees the slot while particles already emitted live out their second.
		pBreakSpr.animate(breakTime, 0, 4, 0, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				if (pParticle != null) {
					pParticle.showPariticle(false, 0, 0);
				}
			}
		});
	}

	public void clearPariticle() {
		if (mPariticleList != null) {
			for (int i = 0; i < mPariticleList.size(); i++) {
				mPariticleList.get(i).superParticle.reset();
			}
			// After this the list is null, so showPariticle must not run again; a repeat call to
			// this method does nothing.
			mPariticleList = null;
		}
	}

}
