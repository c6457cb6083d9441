/* Stand-in for the AndEngine class of the same name: shape state and modifiers (no rendering). */
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape, Scene.ITouchArea {
	private float mX, mY, mRotation, mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1, mScaleX = 1, mScaleY = 1;
	/** NaN until set: then the middle of the shape. */
	private float mScaleCenterX = Float.NaN, mScaleCenterY = Float.NaN;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<>();

	public Shape(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override public float getX() { return mX; }
	@Override public float getY() { return mY; }
	@Override public float getWidthScaled() { return getWidth() * mScaleX; }
	@Override public float getHeightScaled() { return getHeight() * mScaleY; }
	@Override public float getRotation() { return mRotation; }
	@Override public void setRotation(float pRotation) { mRotation = pRotation; }
	@Override public void setScale(float pScale) { setScale(pScale, pScale); }
	public float getAlpha() { return mAlpha; }
	@Override public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	@Override public void addShapeModifier(IShapeModifier pShapeModifier) { mShapeModifiers.add(pShapeModifier); }
	@Override public void clearShapeModifiers() { mShapeModifiers.clear(); }

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	@Override
	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	/** Compares the scaled axis-aligned boxes; rotation is ignored. */
	@Override
	public boolean collidesWith(IShape pOtherShape) {
		// AndEngine instead tests the rotated corners of both shapes in scene coordinates, so
		// results can differ for turned shapes.
		float[] a = box(this);
		float[] b = box(pOtherShape);
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	/**
	 * Like collidesWith, this tests the unrotated scaled box; AndEngine tests the point against
	 * the shape's rotated corners in scene coordinates.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		float[] a = box(this);
		return pX >= a[0] && pX <= a[2] && pY >= a[1] && pY <= a[3];
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		float[] a = box(this);
		return new float[] { (a[0] + a[2]) / 2, (a[1] + a[3]) / 2 };
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for (IShapeModifier modifier : mShapeModifiers.toArray(new IShapeModifier[0])) {
			if (mShapeModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mShapeModifiers.remove(modifier);
				}
			}
		}
	}

	/** {left, top, right, bottom} of the box scaled around the scale centre. */
	private static float[] box(IShape pShape) {
		float left = pShape.getX();
		float top = pShape.getY();
		if (pShape instanceof Shape) {
			Shape shape = (Shape) pShape;
			left += (Float.isNaN(shape.mScaleCenterX) ? shape.getWidth() / 2 : shape.mScaleCenterX) * (1 - shape.mScaleX);
			top += (Float.isNaN(shape.mScaleCenterY) ? shape.getHeight() / 2 : shape.mScaleCenterY) * (1 - shape.mScaleY);
		}
		float right = left + pShape.getWidthScaled();
		float bottom = top + pShape.getHeightScaled();
		return new float[] { Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom) };
	}
}
