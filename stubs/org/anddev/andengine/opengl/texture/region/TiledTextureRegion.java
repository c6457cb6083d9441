/* Stand-in for the AndEngine class of the same name: a region cut into tiles (no rendering). */
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(int pX, int pY, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		super(pX, pY, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	public int getTileWidth() { return mWidth / mTileColumns; }
	public int getTileHeight() { return mHeight / mTileRows; }
	public int getTileCount() { return mTileColumns * mTileRows; }

	@Override
	public TiledTextureRegion clone() {
		return new TiledTextureRegion(mX, mY, mWidth, mHeight, mTileColumns, mTileRows);
	}
}
