/*
 * Shows one image scaled by pScale and centred on the camera, with a Close button beneath it.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A picture (the help picture when none is given) with Close, which calls onImageDialogCancelBtn.
 */
public class ImageDialog extends F2FDialog {
	public ImageDialog(int pLayerCount, Camera pCamera, TextureRegion pImageRegion, float pScale,
			F2FGameActivity pContext) {
		super(pLayerCount, pCamera, pContext);
		// The help texture is looked up by key in the game's resources.
		TextureRegion region = pImageRegion != null ? pImageRegion : pContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.GAME_HELP.mKey);
		float width = region.getWidth() * pScale;
		float height = region.getHeight() * pScale;
		// A 400x300 region at scale 1.2 becomes 480x360 and sits at (160, 60) on an 800x480
		// camera.
		Sprite image = new Sprite((pCamera.getWidth() - width) / 2, (pCamera.getHeight() - height) / 2, width, height,
				region);
		getBottomLayer().addEntity(image);
		// Close starts 100 left of the image's right edge and 8 below its bottom.
		addButton(pContext.getString(R.string.str_close), image.getX() + width - 100, image.getY() + height + 8,
				new Runnable() {
					@Override
					public void run() {
						close().onImageDialogCancelBtn();
					}
				});
	}
}
