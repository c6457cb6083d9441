/* Stand-in for the AndEngine class of the same name: a TMX property (no rendering). */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXProperty {
	private final String mName, mValue;

	TMXProperty(String pName, String pValue) {
		mName = pName;
		mValue = pValue;
	}

	public String getName() { return mName; }
	public String getValue() { return mValue; }
}
