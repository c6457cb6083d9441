/* Stand-in for the AndEngine class of the same name: a TMX tile layer (no rendering). */
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.RectangularShape;

public class TMXLayer extends RectangularShape {
	private final TMXTile[][] mTMXTiles;

	TMXLayer(TMXTiledMap pTMXTiledMap, int pTileColumns, int pTileRows, int[] pGlobalTileIDs) {
		super(0, 0, pTileColumns * pTMXTiledMap.getTileWidth(), pTileRows * pTMXTiledMap.getTileHeight());
		mTMXTiles = new TMXTile[pTileRows][pTileColumns];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				int index = row * pTileColumns + column;
				// Ids past the end of pGlobalTileIDs become id 0, so those tiles get no texture
				// region.
				int gid = index < pGlobalTileIDs.length ? pGlobalTileIDs[index] : 0;
				mTMXTiles[row][column] = new TMXTile(gid, column, row, pTMXTiledMap.getTileWidth(),
						pTMXTiledMap.getTileHeight(), pTMXTiledMap.getTextureRegionFromGlobalTileID(gid));
			}
		}
	}

	public TMXTile getTMXTile(int pTileColumn, int pTileRow) { return mTMXTiles[pTileRow][pTileColumn]; }
}
