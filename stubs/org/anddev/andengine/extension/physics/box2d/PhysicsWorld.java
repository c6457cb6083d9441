/* Stand-in for the AndEngine class of the same name: wraps a gdx-box2d World (no rendering). */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;

public class PhysicsWorld implements IUpdateHandler {
	static {
		Box2D.init();
	}

	final World mWorld;
	final int mVelocityIterations, mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<>();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
		updatePhysicsConnectors(pSecondsElapsed);
	}

	void updatePhysicsConnectors(float pSecondsElapsed) {
		for (PhysicsConnector connector : mPhysicsConnectors.toArray(new PhysicsConnector[0])) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	public Body createBody(BodyDef pBodyDef) { return mWorld.createBody(pBodyDef); }

	/** Also drops the connectors of the body, which must not be read once destroyed. */
	public void destroyBody(Body pBody) {
		// Unlike AndEngine, whose destroyBody only forwards to the World, this also unregisters
		// the body's connectors first.
		mPhysicsConnectors.removeIf(connector -> connector.getBody() == pBody);
		mWorld.destroyBody(pBody);
	}

	public Joint createJoint(JointDef pJointDef) { return mWorld.createJoint(pJointDef); }
	public void destroyJoint(Joint pJoint) { mWorld.destroyJoint(pJoint); }
	public void setContactListener(ContactListener pContactListener) { mWorld.setContactListener(pContactListener); }

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.remove(pPhysicsConnector);
	}
}
