/* Stand-in for the AndEngine class of the same name: a rectangle base (no rendering). */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.RectangularShape;

public class BaseRectangle extends RectangularShape {
	public BaseRectangle(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }
}
