/* Stand-in for the AndEngine interface of the same name: a shape (no rendering). */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;

public interface IShape extends IEntity {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	boolean collidesWith(IShape pOtherShape);

	boolean contains(float pX, float pY);

	float[] getSceneCenterCoordinates();

	void addShapeModifier(IShapeModifier pShapeModifier);

	void clearShapeModifiers();
}
