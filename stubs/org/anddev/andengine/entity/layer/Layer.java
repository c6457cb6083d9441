/* Stand-in for the AndEngine class of the same name: a shape holding entities (no rendering). */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;

public class Layer extends RectangularShape {
	private final ArrayList<IEntity> mEntities = new ArrayList<>();

	public Layer() { this(0, 0, 0, 0); }
	public Layer(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }
	public void addEntity(IEntity pEntity) { mEntities.add(pEntity); }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for (IEntity entity : mEntities.toArray(new IEntity[0])) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
