/* Stand-in for the AndEngine class of the same name: fixed Box2D steps (no rendering). */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private static final int STEPS_PER_UPDATE_MAXIMUM = 6;

	private final float mTimeStep;
	private float mSecondsAccumulated;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep,
			int pVelocityIterations, int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mTimeStep = 1f / pStepsPerSecond;
	}

	/** Whole steps of the accumulated time, at most a few per update; time beyond that is dropped. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		mSecondsAccumulated += pSecondsElapsed;
		int steps = 0;
		while (mSecondsAccumulated >= mTimeStep && steps < STEPS_PER_UPDATE_MAXIMUM) {
			mWorld.step(mTimeStep, mVelocityIterations, mPositionIterations);
			mSecondsAccumulated -= mTimeStep;
			steps++;
		}
		mSecondsAccumulated %= mTimeStep;
		updatePhysicsConnectors(pSecondsElapsed);
	}

	@Override public void reset() { mSecondsAccumulated = 0; }
}
