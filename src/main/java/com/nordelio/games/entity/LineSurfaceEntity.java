/*
 * Holds one reusable ground segment for the physics world: a Line shape whose endpoints define a
 * Box2D line body. createSurface fills the slot only while it is empty. dishowSurface destroys the
 * body once the line has scrolled out of a window around the camera. destoryBody empties the slot
 * so the next createSurface can succeed.
 */
package com.nordelio.games.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class LineSurfaceEntity {

	// ===========================================================
	// Fields
	// ===========================================================
	public GameScene mScene;
	public Body surfaceBody;
	public FixtureDef groundFixtureDef = null;

	public boolean isShowLine = false;
	public int lineIndexValue = -1;

	/**
	 * One Line is reused for every surface; createSurface only moves its endpoints before building
	 * the body from it.
	 */
	public Line mLine = new Line(0, 0, -1, -1);
	public PhysicsWorld physicsWorld;

	// ===========================================================
	// Constructors
	// ===========================================================
	public LineSurfaceEntity(PhysicsWorld pPhysicsWorld, GameScene pScene, FixtureDef pGoundFixtureDef) {
		physicsWorld = pPhysicsWorld;
		groundFixtureDef = pGoundFixtureDef;
		isShowLine = false;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public boolean createSurface(float pX1, float pY1, float pX2, float pY2, int pLineIndexValue) {
		boolean isCreated = false;
		// Returns false and keeps the current surface when the slot is taken, so callers must
		// check the result.
		if (surfaceBody == null && !isShowLine) {
			lineIndexValue = pLineIndexValue;
			mLine.setPosition(pX1, pY1, pX2, pY2);
			surfaceBody = PhysicsFactory.createLineBody(physicsWorld, mLine, groundFixtureDef);
			surfaceBody.setUserData("5");
			isShowLine = true;

			isCreated = true;
		}
		return isCreated;
	}

	// Removes the surface once the line lies fully outside the visible range
	public void dishowSurface(float pCarmaMinPX) {
		if (isShowLine && surfaceBody != null) {
			// Both endpoints must be past the same edge: more than 20 left of pCarmaMinPX, or
			// beyond pCarmaMinPX plus twice the camera width. With pCarmaMinPX 100, a line from 50
			// to 70 is removed, while 50 to 90 stays because 90 is not below 80.
			if ((mLine.getX1() < pCarmaMinPX - 20 && mLine.getX2() < pCarmaMinPX - 20)
					|| (mLine.getX1() > 2 * CommonConst.CAMERA_WIDTH + pCarmaMinPX && mLine.getX2() > 2
							* CommonConst.CAMERA_WIDTH + pCarmaMinPX)) {
				destoryBody();
			}
		}
	}

	public void destoryBody() {
		// Clearing the body, flag and index frees the slot for createSurface. A second call does
		// nothing.
		if (surfaceBody != null) {
			physicsWorld.destroyBody(surfaceBody);
			surfaceBody = null;
			isShowLine = false;
			lineIndexValue = -1;
		}
	}

}
