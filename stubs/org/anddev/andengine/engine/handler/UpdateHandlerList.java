/* Stand-in for the AndEngine class of the same name: a list of update handlers (no rendering). */
package org.anddev.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : toArray(new IUpdateHandler[0])) {
			handler.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		for (IUpdateHandler handler : toArray(new IUpdateHandler[0])) {
			handler.reset();
		}
	}
}
