/* Stand-in for the AndEngine class of the same name: a TMX object (no rendering). */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXObject {
	private final String mName, mType;
	private final int mX, mY;
	private final int mWidth, mHeight;
	private final TMXProperties<TMXObjectProperty> mTMXObjectProperties;

	TMXObject(String pName, String pType, int pX, int pY, int pWidth, int pHeight,
			TMXProperties<TMXObjectProperty> pTMXObjectProperties) {
		mName = pName;
		mType = pType;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mTMXObjectProperties = pTMXObjectProperties;
	}

	public String getName() { return mName; }

	/** "" when the map gives no type. */
	public String getType() { return mType; }
	public int getX() { return mX; }
	public int getY() { return mY; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public TMXProperties<TMXObjectProperty> getTMXObjectProperties() { return mTMXObjectProperties; }
}
