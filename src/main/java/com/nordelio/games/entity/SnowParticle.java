/*
 * Drives a snowfall effect. Each SnowParticleEntity owns an AndEngine ParticleSystem on the HUD's
 * top layer. Its emitter spans the camera area, and flakes drift, shrink, spin and expire after a
 * fixed time. The outer class builds one such entity and passes on position and shutdown calls.
 * showPariticle moves the emitters around a point, and clearPariticle stops and empties each
 * system.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.base.BaseAnimatedSprite;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class SnowParticle {

    public ArrayList<SnowParticleEntity> mPariticleList = new ArrayList<SnowParticleEntity>();

    public SnowParticle(Scene pScene, HUD pHud, TextureRegion pParticleRegion, int pLayerIndex, boolean pIsLeftPosition) {
        // Runs once, so the list holds a single entity.
        for (int i = 0; i < 1; i++) {
            SnowParticleEntity mPariticleEntity = new SnowParticleEntity(pScene, pHud, pParticleRegion, pLayerIndex, pIsLeftPosition);
            mPariticleList.add(mPariticleEntity);
        }
    }

    /**
     * 根据活动区位置来做展示，需要根据英雄行走的相对位置，增加主体展示坐标，否则的话粒子的坐标为不动状态
     */
    public void showPariticle(float pX, float pY) {
        for (int i = 0; i < mPariticleList.size(); i++) {
            // The first two entities get a horizontal jitter of 0 to 10 times RALE_SAMALL_VALUE,
            // any others 0 to 30; all get a vertical jitter of -20 to 20. With one entity, only
            // the first branch runs.
            if (i < 2) {
                mPariticleList.get(i).showPariticle(true,
                    pX + MathUtils.random(0, 10) * CommonConst.RALE_SAMALL_VALUE,
                    pY + MathUtils.random(-20, 20) * CommonConst.RALE_SAMALL_VALUE);
            } else {
                mPariticleList.get(i).showPariticle(true,
                    pX + MathUtils.random(0, 30) * CommonConst.RALE_SAMALL_VALUE,
                    pY + MathUtils.random(-20, 20) * CommonConst.RALE_SAMALL_VALUE);
            }
        }
    }

    // 具体播放某个相关特效
    public void playFoodsBreak(float pX, float pY, BaseAnimatedSprite pBreakSpr,
            SnowParticleEntity pParticle) {
        // Acts only when both arguments are non-null, and then only moves that particle's emitter
        // to (pX, pY).
        if (pParticle != null && pBreakSpr != null) {
            pParticle.showPariticle(true, pX, pY);
        }
    }

    public void clearPariticle() {
        if (mPariticleList != null) {
            for (int i = 0; i < mPariticleList.size(); i++) {
                // Spawning is turned off before the reset, so the emptied system stays empty.
                mPariticleList.get(i).superParticle.setParticlesSpawnEnabled(false);
                mPariticleList.get(i).superParticle.reset();
            }
            // Spawning stops, so no new snow appears. After this, showPariticle throws because the
            // list is null. A second clear does nothing.
            mPariticleList = null;
        }
    }

    /**
     * Pairs one emitter with the particle system that reads it, so moving the emitter moves where
     * new flakes appear.
     */
    public class SnowParticleEntity {

        public BaseParticleEmitter superEmitter;
        public ParticleSystem superParticle;

        public SnowParticleEntity(Scene pScene, HUD pHud, TextureRegion pRegion, int pLayerIndex,
                boolean pIsLeftPosition) {
            float pCenterX = CommonConst.CAMERA_WIDTH * 0.5f;
            float pCenterY = 0f;
            // The emitter is centred horizontally at y 0 and has the full camera size, so half its
            // height lies above the top edge and flakes come in from above.
            superEmitter = new RectangleParticleEmitter(pCenterX, pCenterY,
                CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT);
            // Spawns 65 to 85 particles per second, with at most 100 alive. At about 75 per second
            // and a 3.2 s lifetime, the cap, not the rate, limits how many show.
            superParticle = new ParticleSystem(superEmitter, 65f, 85f, 100, pRegion);

            float minVelocityPX = -50f * CommonConst.CAMERA_SCALE_WIDTH;
            float maxVelocityPX = 50f * CommonConst.CAMERA_SCALE_WIDTH;
            // Horizontal speed is -50 to 50 and downward speed 90 to 180, each times a camera
            // scale constant, so flakes fall while drifting either way.
            VelocityInitializer mVelocityInitial = new VelocityInitializer(minVelocityPX, maxVelocityPX, 
                    90f * CommonConst.CAMERA_SCALE_HEIGHT, 180f * CommonConst.CAMERA_SCALE_HEIGHT);
            // Shrinks each flake from 1.02 to 0.45 times RALE_SAMALL_VALUE, between 0.1 s and 3 s
            // of its life.
            ScaleModifier scaleModifier = new ScaleModifier(1.02f * CommonConst.RALE_SAMALL_VALUE, 0.45f * CommonConst.RALE_SAMALL_VALUE, 0.1f, 3f);
            superParticle.addParticleModifier(scaleModifier);
            superParticle.addParticleInitializer(mVelocityInitial);

            
            superParticle.addParticleInitializer(new RotationInitializer(10f, 20f));

            // The spin would reach 720 degrees at 3.5 s, but flakes expire at 3.2 s, at about 658
            // degrees.
            superParticle.addParticleModifier(new RotationModifier(0f, 720f, 
                    0f, 3.5f)); 
            
            // 3.2秒以后，清除
            superParticle.addParticleModifier(new ExpireModifier(3.2f));
            // On the HUD, the snow stays fixed on screen while the game camera moves.
            pHud.getTopLayer().addEntity(superParticle);
            superParticle.setParticlesSpawnEnabled(true);
        }

        /**
         * 根据活动区位置来做展示，需要根据英雄行走的相对位置，增加主体展示坐标，否则的话粒子的坐标为不动状态
         */
        public void showPariticle(boolean pIsShow, float pX, float pY) {
            // 根据活动区位置来做展示
            superEmitter.setCenter(pX, pY);
        }
        
        /**
         * Empties the system but leaves spawning on, so new flakes keep appearing, unlike the
         * outer clearPariticle.
         */
        public void clearParticle(){
            superParticle.reset();
        }
    }

}
