package com.nordelio.games.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The bike and its rider. The frame (user data "1") carries the rear wheel "3" and the front wheel
 * "2" on motor joints and the rider "0" on a weld joint; each sprite follows its body. (x, y) is the
 * frame's top left; the wheels' centres sit on the frame's bottom edge.
 */
public class RoleEntity {
	/** Rider tiles: upright, leaning back, leaning forward. */
	private static final int RIDER_UPRIGHT = 0;
	private static final int RIDER_BACK = 1;
	private static final int RIDER_FORWARD = 2;
	private static final float TWO_PI = (float) (Math.PI * 2);

	public BaseSprite mMotorcycle;
	public BaseSprite mWheel1;
	public BaseSprite mWheel2;
	public BaseAnimatedSprite rider;
	public Rectangle chaseShape;

	public Body mMotoBody;
	public Body mWheelBody1;
	public Body mWheelBody2;
	public Body roleBody;
	public RevoluteJoint mMotor1;
	public RevoluteJoint mMotor2;
	private Joint mRiderJoint;

	public ParticleEntity mParicle;
	private BaseAnimatedSprite mExplosion;

	public int lifeNum = 1;
	public boolean isDead = false;

	private final PhysicsWorld mPhysicsWorld;
	private final GameScene mScene;
	private final int mLayerIndex;
	private final float mX;
	private final float mY;
	private final float mRateValue;
	private final float mMaxSpeed;
	private final float mAcceleration;
	private final float mForce;
	private final float mDensity;
	private final float mElasticity;
	private final float mFriction;

	private final ArrayList<PhysicsConnector> mConnectors = new ArrayList<PhysicsConnector>();
	private Body[] mBodies;
	/** Each body's start position less the frame's, to set the bike back up after a lost life. */
	private Vector2[] mBodyOffsets;
	private boolean mIsLifeUp = false;
	private float mMotorSpeed = 0;
	private float mStartX;
	private float mLastAngle = 0;
	private float mTurnAngle = 0;
	private final float[] mEmitterX = new float[2];
	private final float[] mEmitterY = new float[2];

	public RoleEntity(PhysicsWorld pPhysicsWorld, float pX, float pY, GameScene pScene, int pLayerIndex,
			float pRateValue, float pMaxSpeed, float pAcceleration, float pForce, float pDensity, float pElasticity,
			float pFriction) {
		mPhysicsWorld = pPhysicsWorld;
		mX = pX;
		mY = pY;
		mScene = pScene;
		mLayerIndex = pLayerIndex;
		mRateValue = pRateValue;
		mMaxSpeed = pMaxSpeed;
		mAcceleration = pAcceleration;
		mForce = pForce;
		mDensity = pDensity;
		mElasticity = pElasticity;
		mFriction = pFriction;
	}

	public void createMotor(TextureRegion pMotorcycleRegion, TextureRegion pWheelRegion, TiledTextureRegion pRiderRegion,
			TextureRegion pParticleRegion4, TextureRegion pParticleRegion5) {
		mMotorcycle = new BaseSprite(mX, mY, mRateValue, pMotorcycleRegion, false);
		final float width = mMotorcycle.getWidth();
		final float height = mMotorcycle.getHeight();
		mWheel1 = new BaseSprite(0, 0, mRateValue, pWheelRegion, false);
		mWheel1.setPosition(mX + width / 6 - mWheel1.getWidth() / 2, mY + height - mWheel1.getHeight() / 2);
		mWheel2 = new BaseSprite(0, 0, mRateValue, pWheelRegion, false);
		mWheel2.setPosition(mX + width * 5 / 6 - mWheel2.getWidth() / 2, mWheel1.getY());
		rider = new BaseAnimatedSprite(0, 0, mRateValue, pRiderRegion, false);
		rider.setPosition(mX + width / 3, mY + height / 5 - rider.getHeight());
		chaseShape = new Rectangle(mX, mY, width, height);
		chaseShape.setVisible(false);

		if (PortConst.enableDart) {
			mParicle = new ParticleEntity(mScene, pParticleRegion5, mLayerIndex, 40);
			mParicle.iniMoveParticle(mScene, pParticleRegion4, mLayerIndex, 8, 12, 40);
		}
		mScene.getLayer(mLayerIndex).addEntity(chaseShape);
		mScene.getLayer(mLayerIndex).addEntity(rider);
		mScene.getLayer(mLayerIndex).addEntity(mMotorcycle);
		mScene.getLayer(mLayerIndex).addEntity(mWheel1);
		mScene.getLayer(mLayerIndex).addEntity(mWheel2);

		// The bike's parts share a negative group, so they never collide with each other.
		final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(mDensity, mElasticity, mFriction);
		fixtureDef.filter.groupIndex = -1;
		mMotoBody = createBody(mMotorcycle, false, fixtureDef, "1");
		mWheelBody1 = createBody(mWheel1, true, fixtureDef, "3");
		mWheelBody2 = createBody(mWheel2, true, fixtureDef, "2");
		fixtureDef.density = mDensity / 2;
		roleBody = createBody(rider, false, fixtureDef, "0");

		mMotor1 = createMotorJoint(mWheelBody1);
		mMotor2 = createMotorJoint(mWheelBody2);
		final WeldJointDef riderJointDef = new WeldJointDef();
		riderJointDef.initialize(roleBody, mMotoBody, roleBody.getWorldCenter());
		mRiderJoint = mPhysicsWorld.createJoint(riderJointDef);

		mBodies = new Body[] { mMotoBody, mWheelBody1, mWheelBody2, roleBody };
		mBodyOffsets = new Vector2[mBodies.length];
		for (int i = 0; i < mBodies.length; i++) {
			mBodyOffsets[i] = mBodies[i].getPosition().cpy().sub(mMotoBody.getPosition());
		}
		mStartX = mMotoBody.getPosition().x;
	}

	private Body createBody(IShape pShape, boolean pIsCircle, FixtureDef pFixtureDef, String pUserData) {
		final Body body = pIsCircle ? PhysicsFactory.createCircleBody(mPhysicsWorld, pShape, BodyType.DynamicBody,
				pFixtureDef) : PhysicsFactory.createBoxBody(mPhysicsWorld, pShape, BodyType.DynamicBody, pFixtureDef);
		body.setUserData(pUserData);
		final PhysicsConnector connector = new PhysicsConnector(pShape, body, true, true);
		mPhysicsWorld.registerPhysicsConnector(connector);
		mConnectors.add(connector);
		return body;
	}

	/**
	 * The joint's speed is the frame's spin less the wheel's, so a negative motor speed turns the
	 * wheel forward.
	 */
	private RevoluteJoint createMotorJoint(Body pWheelBody) {
		final RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.initialize(pWheelBody, mMotoBody, pWheelBody.getWorldCenter());
		jointDef.maxMotorTorque = mForce;
		return (RevoluteJoint) mPhysicsWorld.createJoint(jointDef);
	}

	public void setExplosion(TiledTextureRegion pExplosionRegion) {
		mExplosion = new BaseAnimatedSprite(0, 0, mRateValue, pExplosionRegion, false);
		mExplosion.setVisible(false);
		mScene.getLayer(mLayerIndex).addEntity(mExplosion);
	}

	/**
	 * True drives both wheels forward, gaining mAcceleration a call up to mMaxSpeed; false brakes
	 * them.
	 */
	public void setSpeededUp(boolean pIsSpeedUp) {
		if (pIsSpeedUp) {
			mMotorSpeed = Math.min(Math.max(mMotorSpeed, mWheelBody1.getAngularVelocity()) + mAcceleration, mMaxSpeed);
			if (mParicle != null) {
				mParicle.setColorInitializer(0);
			}
		} else {
			mMotorSpeed = 0;
			if (mParicle != null) {
				mParicle.setMovingParticleSystem(-1);
			}
		}
		setMotors(true, -mMotorSpeed);
	}

	/** The wheels run free. */
	public void setSpeededDown() {
		setMotors(false, mMotor1.getMotorSpeed());
		if (mParicle != null) {
			mParicle.setMovingParticleSystem(-1);
		}
	}

	private void setMotors(boolean pEnable, float pSpeed) {
		for (RevoluteJoint motor : new RevoluteJoint[] { mMotor1, mMotor2 }) {
			motor.enableMotor(pEnable);
			motor.setMotorSpeed(pSpeed);
		}
	}

	/**
	 * Leans the bike by the tilt value: pIsBack (a negative value) lifts the front, else it dips.
	 */
	public void setStrength(boolean pIsBack, float pValue) {
		rider.setCurrentTileIndex(pIsBack ? RIDER_BACK : RIDER_FORWARD);
		mMotoBody.applyAngularImpulse(pValue * mForce / 10f, true);
	}

	public void riderBackReset() {
		rider.setCurrentTileIndex(RIDER_UPRIGHT);
	}

	/**
	 * Called each frame: keeps the chase shape on the frame, counts full turns in the air, moves the
	 * exhaust and the background with the bike, and sets the bike back up after a lost life.
	 */
	public void updateChaseShapePostion() {
		if (mIsLifeUp) {
			mIsLifeUp = false;
			final Vector2 position = mMotoBody.getPosition().cpy();
			position.y -= 2;
			for (int i = 0; i < mBodies.length; i++) {
				mBodies[i].setTransform(position.x + mBodyOffsets[i].x, position.y + mBodyOffsets[i].y, 0);
				mBodies[i].setLinearVelocity(0, 0);
				mBodies[i].setAngularVelocity(0);
			}
			riderBackReset();
			isDead = false;
		}

		chaseShape.setPosition(mMotorcycle.getX(), mMotorcycle.getY());

		final float angle = mMotoBody.getAngle();
		if (!isDead && !mScene.frontWheelContact && !mScene.behindWheelContact) {
			mTurnAngle += angle - mLastAngle;
			if (Math.abs(mTurnAngle) >= TWO_PI) {
				mTurnAngle -= Math.signum(mTurnAngle) * TWO_PI;
				mScene.setScoreByRotation(Const.RatetionValue);
			}
		} else {
			mTurnAngle = 0;
		}
		mLastAngle = angle;

		if (mParicle != null) {
			mEmitterX[0] = mWheel1.getX() + mWheel1.getWidth() / 2;
			mEmitterY[0] = mWheel1.getY() + mWheel1.getHeight() / 2;
			mEmitterX[1] = mMotorcycle.getX();
			mEmitterY[1] = mMotorcycle.getY() + mMotorcycle.getHeight() / 2;
			mParicle.setMovingEmitterCenter(mEmitterX, mEmitterY);
		}

		final float distance = mMotoBody.getPosition().x - mStartX;
		if (mScene.backgroundEntity != null) {
			mScene.backgroundEntity.updateHillLayer(distance);
		} else if (mScene.parallaxBackground != null) {
			mScene.parallaxBackground.setParallaxValue(distance, 0);
		}
	}

	/**
	 * The rider comes off the bike and the explosion plays once where he was.
	 */
	public void roleDie() {
		isDead = true;
		if (mRiderJoint != null) {
			mPhysicsWorld.destroyJoint(mRiderJoint);
			mRiderJoint = null;
		}
		setSpeededDown();
		if (mExplosion != null) {
			mExplosion.setPosition(rider.getX() + (rider.getWidth() - mExplosion.getWidth()) / 2, rider.getY()
					+ (rider.getHeight() - mExplosion.getHeight()) / 2);
			mExplosion.setVisible(true);
			final long[] durations = new long[mExplosion.getTextureRegion().getTileCount()];
			Arrays.fill(durations, 100);
			mExplosion.animate(durations, 0, durations.length - 1, 0, new AnimatedSprite.IAnimationListener() {
				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					mExplosion.setVisible(false);
				}
			});
		}
	}

	/**
	 * After a lost life the bike is set back up. The contact listener calls this inside the physics
	 * step, where bodies may not be moved, so it happens on the next frame.
	 */
	public void setRoleLifeUp() {
		mIsLifeUp = true;
	}

	public void destoryBody(PhysicsWorld pPhysicsWorld) {
		for (PhysicsConnector connector : mConnectors) {
			pPhysicsWorld.unregisterPhysicsConnector(connector);
		}
		mConnectors.clear();
		if (mRiderJoint != null) {
			pPhysicsWorld.destroyJoint(mRiderJoint);
			mRiderJoint = null;
		}
		pPhysicsWorld.destroyJoint(mMotor1);
		pPhysicsWorld.destroyJoint(mMotor2);
		for (Body body : mBodies) {
			pPhysicsWorld.destroyBody(body);
		}
	}
}
