package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.dialog.F2FDialog;
import com.nordelio.games.framework.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * The pause menu over a play scene: continue (the scene's clearContextMenu), replay and menu.
 */
public class ContextMenuScene extends F2FDialog {
	public ContextMenuScene(Camera pCamera, F2FGameActivity pContext) {
		super(2, pCamera, pContext);
		loadScene(true);
	}

	/**
	 * Builds the items on the first load; a later load shows the same items again.
	 */
	public void loadScene(boolean pIsFirstLoad) {
		if (!pIsFirstLoad) {
			return;
		}
		Rectangle panel = addPanel(240, 220);
		float x = panel.getX() + 40;
		addButton(mContext.getString(R.string.str_continue), x, panel.getY() + 16, new Runnable() {
			@Override
			public void run() {
				getScene().clearContextMenu();
			}
		});
		addButton(mContext.getString(R.string.str_replay), x, panel.getY() + 86, new Runnable() {
			@Override
			public void run() {
				close().rePlayGame();
			}
		});
		addButton(mContext.getString(R.string.str_menu), x, panel.getY() + 156, new Runnable() {
			@Override
			public void run() {
				close().backToUpMenu();
			}
		});
	}

	/**
	 * Closes the menu: play goes on in pStatus with the HUD back.
	 */
	public void clearContextMenu(F2FGameActivity.Status pStatus) {
		mContext.setStatus(pStatus);
		close().enableHud();
	}
}
