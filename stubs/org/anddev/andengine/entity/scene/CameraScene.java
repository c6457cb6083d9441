/* Stand-in for the AndEngine class of the same name: a scene touched in camera coordinates (no rendering). */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene(int pLayerCount, Camera pCamera) {
		super(pLayerCount);
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mCamera == null) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		float minX = mCamera.getMinX();
		float minY = mCamera.getMinY();
		pSceneTouchEvent.offset(-minX, -minY);
		try {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		} finally {
			pSceneTouchEvent.offset(minX, minY);
		}
	}
}
