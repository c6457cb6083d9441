/* Stand-in for the AndEngine class of the same name: a TMX tile property (no rendering). */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXTileProperty extends TMXProperty {
	TMXTileProperty(String pName, String pValue) { super(pName, pValue); }
}
