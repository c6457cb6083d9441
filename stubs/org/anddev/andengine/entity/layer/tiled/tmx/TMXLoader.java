/* Stand-in for the AndEngine class of the same name: reads TMX assets with csv layers (no rendering). */
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.function.BiFunction;

import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TMXLoader {
	public TMXLoader(Context pContext) {
	}

	public TMXTiledMap loadFromAsset(Context pContext, String pAssetPath) {
		Element map;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			// Failures here come out as an unchecked IllegalStateException, whereas AndEngine's
			// TMXLoader throws its own checked TMXLoadException.
			throw new IllegalStateException("Could not read the TMX asset " + pAssetPath, e);
		}
		TMXTiledMap tiledMap = new TMXTiledMap(integer(map, "width"), integer(map, "height"), integer(map, "tilewidth"),
				integer(map, "tileheight"));
		String folder = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
		for (Element tileSet : children(map, "tileset")) {
			int firstGID = integer(tileSet, "firstgid");
			int tileWidth = integer(tileSet, "tilewidth");
			int tileHeight = integer(tileSet, "tileheight");
			// This stub reads only an embedded image element, so a tile set kept in an external
			// file throws IndexOutOfBoundsException here; AndEngine's loader can also read
			// external tile set files.
			String source = children(tileSet, "image").get(0).getAttribute("source");
			TextureRegion image = TextureRegionFactory.createFromAsset(pContext, folder + source);
			int columns = image.getWidth() / tileWidth;
			TextureRegion[] tiles = new TextureRegion[columns * (image.getHeight() / tileHeight)];
			for (int i = 0; i < tiles.length; i++) {
				tiles[i] = new TextureRegion(i % columns * tileWidth, i / columns * tileHeight, tileWidth, tileHeight);
			}
			tiledMap.mTileSets.put(firstGID, tiles);
			for (Element tile : children(tileSet, "tile")) {
				tiledMap.mTileProperties.put(firstGID + integer(tile, "id"), properties(tile, TMXTileProperty::new));
			}
		}
		for (Element layer : children(map, "layer")) {
			// Layer data is read only as plain numbers split by commas or whitespace, so a base64
			// encoded layer throws NumberFormatException here; AndEngine's loader decodes base64
			// data.
			String[] cells = children(layer, "data").get(0).getTextContent().trim().split("[\\s,]+");
			int[] gids = new int[cells[0].isEmpty() ? 0 : cells.length];
			for (int i = 0; i < gids.length; i++) {
				gids[i] = (int) (Long.parseLong(cells[i]) & 0x1FFFFFFFL);
			}
			tiledMap.getTMXLayers().add(new TMXLayer(tiledMap, integer(layer, "width"), integer(layer, "height"), gids));
		}
		for (Element group : children(map, "objectgroup")) {
			TMXObjectGroup objectGroup = new TMXObjectGroup();
			for (Element object : children(group, "object")) {
				objectGroup.getTMXObjects().add(new TMXObject(object.getAttribute("name"), object.getAttribute("type"),
						integer(object, "x"), integer(object, "y"), integer(object, "width"), integer(object, "height"),
						properties(object, TMXObjectProperty::new)));
			}
			tiledMap.getTMXObjectGroups().add(objectGroup);
		}
		return tiledMap;
	}

	private static <T extends TMXProperty> TMXProperties<T> properties(Element pElement,
			BiFunction<String, String, T> pFactory) {
		TMXProperties<T> properties = new TMXProperties<>();
		for (Element group : children(pElement, "properties")) {
			for (Element property : children(group, "property")) {
				properties.add(pFactory.apply(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
		return properties;
	}

	private static ArrayList<Element> children(Element pParent, String pTagName) {
		ArrayList<Element> children = new ArrayList<>();
		for (Node node = pParent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && ((Element) node).getTagName().equals(pTagName)) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/** 0 when absent; Tiled may write decimals. */
	private static int integer(Element pElement, String pName) {
		String value = pElement.getAttribute(pName);
		return value.isEmpty() ? 0 : (int) Float.parseFloat(value);
	}
}
