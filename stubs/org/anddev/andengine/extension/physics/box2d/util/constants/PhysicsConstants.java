/* Stand-in for the AndEngine interface of the same name: pixels per metre (no rendering). */
package org.anddev.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
