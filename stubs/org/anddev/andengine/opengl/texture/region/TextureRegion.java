/* Stand-in for the AndEngine class of the same name: a texture rectangle as numbers (no rendering). */
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	protected final int mX, mY;
	protected final int mWidth, mHeight;

	public TextureRegion(int pX, int pY, int pWidth, int pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
}
