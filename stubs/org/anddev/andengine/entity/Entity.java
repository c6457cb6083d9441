/* Stand-in for the AndEngine class of the same name: visibility, update handlers (no rendering). */
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.UpdateHandlerList;

public class Entity implements IEntity {
	private boolean mVisible = true;
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

	@Override public boolean isVisible() { return mVisible; }
	@Override public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
	@Override public void onUpdate(float pSecondsElapsed) { mUpdateHandlers.onUpdate(pSecondsElapsed); }
}
