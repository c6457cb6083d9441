/* Stand-in for the AndEngine interface of the same name: a timed change (no rendering). */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	float getDuration();

	boolean isFinished();

	void reset();

	/** Returns the seconds consumed. */
	float onUpdate(float pSecondsElapsed, T pItem);
}
