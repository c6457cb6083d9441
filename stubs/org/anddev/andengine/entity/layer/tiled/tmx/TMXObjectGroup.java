/* Stand-in for the AndEngine class of the same name: a TMX object group (no rendering). */
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<>();

	public ArrayList<TMXObject> getTMXObjects() { return mTMXObjects; }
}
