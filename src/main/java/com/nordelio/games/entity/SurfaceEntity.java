/*
 * Builds one piece of map ground in two steps: the constructor adds a brown rectangle to the
 * scene's obstacle layer, and createSurface later gives it a body. The body is dynamic when the
 * surface may move and static otherwise, and has triangle vertices or a box shape. destoryBody
 * removes the body and nulls it, so a second call does nothing.
 */
package com.nordelio.games.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * A surface of the map: a box, or a right triangle whose right angle is at the bottom left
 * (isLeftAngle) or bottom right. Its body's user data is "4".
 */
public class SurfaceEntity {
	public Body mBody;
	public Rectangle mRect;

	private final PhysicsWorld mPhysicsWorld;
	private final float mDensity;
	private final boolean mIsTriangle;
	private final boolean mIsLeftAngle;
	private final boolean mEnableMove;

	public SurfaceEntity(PhysicsWorld pPhysicsWorld, float pX, float pY, float pWidth, float pHeight, float pDensity,
			float pElasticity, float pFriction, GameScene pScene, boolean pIsTriangle, boolean pIsLeftAngle,
			boolean pEnableMove) {
		mPhysicsWorld = pPhysicsWorld;
		mDensity = pDensity;
		mIsTriangle = pIsTriangle;
		mIsLeftAngle = pIsLeftAngle;
		mEnableMove = pEnableMove;
		mRect = new Rectangle(pX, pY, pWidth, pHeight);
		mRect.setColor(0.45f, 0.3f, 0.15f);
		pScene.getLayer(pScene.mObsLayerIndex).addEntity(mRect);
	}

	public void createSurface(float pElasticity, float pFriction) {
		FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(mDensity, pElasticity, pFriction);
		BodyType type = mEnableMove ? BodyType.DynamicBody : BodyType.StaticBody;
		if (mIsTriangle) {
			// Vertices are in metres, relative to the rectangle's centre, so each half extent is
			// pixels divided by the ratio; e.g. with a ratio of 32, a 64-pixel width gives a half
			// width of 2.
			float halfWidth = mRect.getWidth() / 2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			float halfHeight = mRect.getHeight() / 2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			// y grows downward, so -halfHeight is the top edge; the apex sits above the left or
			// right bottom corner, which puts the right angle there.
			float topX = mIsLeftAngle ? -halfWidth : halfWidth;
			Vector2[] vertices = { new Vector2(topX, -halfHeight), new Vector2(-halfWidth, halfHeight),
					new Vector2(halfWidth, halfHeight) };
			mBody = PhysicsFactory.createPolygonBody(mPhysicsWorld, mRect, vertices, type, fixtureDef);
		} else {
			mBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mRect, type, fixtureDef);
		}
		// Marks the ground; the bike's bodies use "0" to "3".
		mBody.setUserData("4");
	}

	public void destoryBody(PhysicsWorld pPhysicsWorld) {
		if (mBody != null) {
			pPhysicsWorld.destroyBody(mBody);
			mBody = null;
		}
	}
}
