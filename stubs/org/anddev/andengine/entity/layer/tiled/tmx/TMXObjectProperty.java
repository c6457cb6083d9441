/* Stand-in for the AndEngine class of the same name: a TMX object property (no rendering). */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXObjectProperty extends TMXProperty {
	TMXObjectProperty(String pName, String pValue) { super(pName, pValue); }
}
