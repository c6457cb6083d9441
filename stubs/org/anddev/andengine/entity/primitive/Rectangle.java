/* Stand-in for the AndEngine class of the same name: a rectangle (no rendering). */
package org.anddev.andengine.entity.primitive;

public class Rectangle extends BaseRectangle {
	public Rectangle(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }
}
