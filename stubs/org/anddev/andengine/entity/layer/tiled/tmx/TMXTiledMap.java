/* Stand-in for the AndEngine class of the same name: a loaded TMX map (no rendering). */
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TMXTiledMap {
	private final int mTileColumns, mTileRows;
	private final int mTileWidth, mTileHeight;
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<>();
	final TreeMap<Integer, TextureRegion[]> mTileSets = new TreeMap<>();
	final HashMap<Integer, TMXProperties<TMXTileProperty>> mTileProperties = new HashMap<>();

	TMXTiledMap(int pTileColumns, int pTileRows, int pTileWidth, int pTileHeight) {
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
	}

	public int getTileColumns() { return mTileColumns; }
	public int getTileRows() { return mTileRows; }
	public int getTileWidth() { return mTileWidth; }
	public int getTileHeight() { return mTileHeight; }
	public ArrayList<TMXLayer> getTMXLayers() { return mTMXLayers; }
	public ArrayList<TMXObjectGroup> getTMXObjectGroups() { return mTMXObjectGroups; }

	public TMXProperties<TMXTileProperty> getTMXTileProperties(int pGlobalTileID) {
		return mTileProperties.get(pGlobalTileID);
	}

	/** null for 0 or an id outside every tile set. */
	public TextureRegion getTextureRegionFromGlobalTileID(int pGlobalTileID) {
		// floorEntry picks the tile set with the largest first id not above the id: with sets
		// starting at 1 and 10, id 12 gives index 2 of the second. AndEngine throws for an
		// unmatched id; this stub returns null.
		Map.Entry<Integer, TextureRegion[]> tileSet = pGlobalTileID <= 0 ? null : mTileSets.floorEntry(pGlobalTileID);
		if (tileSet == null) {
			return null;
		}
		int index = pGlobalTileID - tileSet.getKey();
		return index < tileSet.getValue().length ? tileSet.getValue()[index] : null;
	}
}
