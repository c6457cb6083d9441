/*
 * Runs one snowman obstacle through a status cycle kept in mStatus. showSnowMan moves it from
 * DISAPPEAR to SHOWING. A hit sets COLLISION and plays a one-pass blink, whose end sets
 * READY_DISAPPEAR. The disappear methods then park it off-screen and return it to DISAPPEAR.
 * useTime turns a travel distance into a duration.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class SnowManEntity extends F2FBaseEntity{
    public float mDefaultLength = 350.0f; // 默认距离
    public float mDefaultTime = 1f; // 默认时间，和默认距离捆绑

    public BaseSprite mSnowSpr;
    /**
     * showEntity reads this field for its vertical offset. It stays 1.0 here whatever pPraleValue
     * the constructor gets.
     */
    public float mPaleValue = 1.00f;
    public int mScore = 0;

    public SnowManEntity(F2FGameActivity pContext, F2FScene pScene, int pLayerIndex,
            float pPraleValue, TextureRegion textureRegion) {
        super(pPraleValue);
        mSnowSpr = new BaseSprite(0, 0, pPraleValue, textureRegion, false);
        pScene.getLayer(pLayerIndex).addEntity(mSnowSpr);
        // Parks the sprite off-screen and sets DISAPPEAR, the only state from which showSnowMan
        // will place it.
        setOutScreen(false, mSnowSpr);
    }

    public void showSnowMan(float pX, float pY, int pScore) {
        if (mStatus == OBJECT_STATUS.DISAPPEAR) {
            this.mScore = pScore;
            // Clears any rotation left from an earlier use of the same sprite.
            mSnowSpr.setRotation(0f);
            showEntity(pX, pY, mSnowSpr);
        }
    }

    public void disAppearSnowMan() {
        if (mStatus == OBJECT_STATUS.READY_DISAPPEAR) {
            setOutScreen(true, mSnowSpr);
        }
    }

    public void collisionObject() {
        mStatus = OBJECT_STATUS.COLLISION;
        //播放碰撞效果
        playSnowMan(true);
    }

    public void playSnowMan(boolean pIsCollision) {
        if (pIsCollision) {
            // The loop runs once: alpha goes 1 to 0, then 0 to 1, at 0.26 s each. About 0.52 s
            // after a hit the status becomes READY_DISAPPEAR, and the disappear methods start to
            // act.
            mSnowSpr.addShapeModifier(new LoopShapeModifier(new IShapeModifier.IShapeModifierListener() {
                    @Override
                    public void onModifierFinished(IModifier<IShape> pShapeModifier,
                            IShape pShape) {
                        mStatus = OBJECT_STATUS.READY_DISAPPEAR;
                    }
                },
                1, new SequenceShapeModifier(new AlphaModifier(0.26f, 1.0f, 0f), new AlphaModifier(0.26f,
                    0f, 1.0f)))

            );
        }
    }

    /**
     * Unlike disAppearSnowMan, this also removes the blink modifier before parking the sprite.
     */
    public void disAppearSnowTile() {
        if (mStatus == OBJECT_STATUS.READY_DISAPPEAR) {
            mSnowSpr.clearShapeModifiers();  //跑后，移除碰撞效果
            setOutScreen(true, mSnowSpr);
        }
    }

    
    /**
     * Ignores hits while a collision is already playing, so repeated contact does not stack blink
     * loops.
     */
    public void collideSuperRole() {
        if (mStatus != OBJECT_STATUS.COLLISION) {
            collisionObject();
        }
    }

    public float useTime(float pFromX, float pFromY, float pToX, float pToY) {
        float tmpValXDistance = Math.abs(pToX - pFromX);
        float tmpValYDistance = Math.abs(pToY - pFromY);
        float tmpDistance = (float)Math.hypot(tmpValXDistance, tmpValYDistance);

        // Duration grows linearly, at mDefaultTime per mDefaultLength, with a 0.1 s floor. (0,0)
        // to (300,400) is 500 units, about 1.43 s; a 20-unit move gives 0.057 s, so 0.1 is
        // returned.
        float tmpUseTime = Math.abs((mDefaultTime * tmpDistance) / mDefaultLength);
        float tmpLimitVal = 0.1f;
        if(tmpUseTime > tmpLimitVal){
            return tmpUseTime;
        }else{
            return tmpLimitVal;
        }
    }
    
    @Override
    public void setOutScreen(boolean pIsVisable, BaseRectangle pSpr) {
        mStatus = OBJECT_STATUS.DISAPPEAR;
        if(pIsVisable){
            if(pSpr.isVisible()){
                pSpr.setVisible(false);
            }
        }
        // Hiding happens only when pIsVisable is true. The sprite is moved to (-width,
        // CAMERA_HEIGHT) in both cases, just past the camera's bottom-left corner.
        pSpr.setPosition(-pSpr.getWidth(), CommonConst.CAMERA_HEIGHT);
    }
    
    @Override
    public void showEntity(float pX, float pY, BaseRectangle pBaseSpr){
        // Puts the sprite's bottom edge 64 * mPaleValue below pY; pY 200, height 80 and mPaleValue
        // 1 give y = 184.
        if (mStatus == OBJECT_STATUS.DISAPPEAR) {
            // 根据活动区位置来做展示
            pBaseSpr.setPosition(pX, pY + 64f * mPaleValue - pBaseSpr.getHeight());

            if (!pBaseSpr.isVisible()) {
                pBaseSpr.setVisible(true);
            }
            mStatus = OBJECT_STATUS.SHOWING;
        }
    }
}
