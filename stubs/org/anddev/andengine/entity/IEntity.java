/* Stand-in for the AndEngine interface of the same name: an updated thing (no rendering). */
package org.anddev.andengine.entity;

public interface IEntity {
	void onUpdate(float pSecondsElapsed);

	boolean isVisible();

	void setVisible(boolean pVisible);
}
