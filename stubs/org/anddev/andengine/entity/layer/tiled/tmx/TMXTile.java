/* Stand-in for the AndEngine class of the same name: a TMX tile (no rendering). */
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTile {
	private final int mGlobalTileID, mTileColumn;
	private final int mTileRow, mTileWidth, mTileHeight;
	private final TextureRegion mTextureRegion;

	TMXTile(int pGlobalTileID, int pTileColumn, int pTileRow, int pTileWidth,
			int pTileHeight, TextureRegion pTextureRegion) {
		mGlobalTileID = pGlobalTileID;
		mTileColumn = pTileColumn;
		mTileRow = pTileRow;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
		mTextureRegion = pTextureRegion;
	}

	public int getGlobalTileID() { return mGlobalTileID; }
	public int getTileX() { return mTileColumn * mTileWidth; }
	public int getTileY() { return mTileRow * mTileHeight; }

	public TextureRegion getTextureRegion() { return mTextureRegion; }
}
