/* Stand-in for the AndEngine interface of the same name: a per-frame callback (no rendering). */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
