/* Stand-in for the AndEngine class of the same name: a camera scene over the game (no rendering). */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() { super(2, null); }

	public void setCamera(Camera pCamera) { mCamera = pCamera; }
}
