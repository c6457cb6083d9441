/* Stand-in for the AndEngine interface of the same name: a background (no rendering). */
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
	void onUpdate(float pSecondsElapsed);
}
