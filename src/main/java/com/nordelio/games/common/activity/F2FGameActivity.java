package com.nordelio.games.common.activity;

import android.view.KeyEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.SubLevelMenuScene;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher. It makes the camera and engine, loads the resources and the saved progress, and
 * shows the sub-level menu; startNextLevel builds the play scene for the indexes in the game info.
 */
public class F2FGameActivity extends BaseGameActivity {
	public static enum Status {
		GAME, SUBLEVEL_OPTION
	}

	public Resource mResource;
	public CommonResource commonResource;
	private GameInfo mGameInfo;
	private Status mStatus = Status.SUBLEVEL_OPTION;
	private SmoothCamera mCamera;
	private GameScene mGameScene;

	@Override
	public Engine onLoadEngine() {
		mCamera = new SmoothCamera(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT,
				CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, 1);
		return new Engine(mCamera);
	}

	@Override
	public void onLoadResources() {
		mResource = new Resource(this);
		commonResource = new CommonResource();
	}

	@Override
	public Scene onLoadScene() {
		setGameInfo();
		return new SubLevelMenuScene(this);
	}

	@Override
	public void onLoadComplete() {
	}

	public GameInfo getMGameInfo() {
		return mGameInfo;
	}

	/**
	 * Loads the saved progress into the game info; the indexes it holds stay.
	 */
	public void setGameInfo() {
		if (mGameInfo == null) {
			mGameInfo = new GameInfo();
		}
		mGameInfo.loadGameInfo(this);
	}

	public Status getStatus() {
		return mStatus;
	}

	public void setStatus(Status pStatus) {
		mStatus = pStatus;
	}

	public GameScene getGameScene() {
		return mGameScene;
	}

	public void startNextLevel() {
		setStatus(Status.GAME);
		CommonConst.IS_GAMEOVER = false;
		mGameScene = new GameScene(this);
		mEngine.setScene(mGameScene);
	}

	/**
	 * Back on the sub-level menu: the play scene is dropped and the camera returns home.
	 */
	public void resetGameScene() {
		if (mStatus == Status.SUBLEVEL_OPTION) {
			mGameScene = null;
			mCamera.setHUD(null);
			mCamera.setChaseShape(null);
			mCamera.setBoundsEnabled(false);
			mCamera.setCenterDirect(CommonConst.CAMERA_WIDTH / 2f, CommonConst.CAMERA_HEIGHT / 2f);
			mEngine.setScene(new SubLevelMenuScene(this));
		}
	}

	/**
	 * Back during play opens the context menu, or closes it when it is up; on the menu it leaves.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(pKeyCode, pEvent);
		}
		if (mStatus == Status.GAME && mGameScene != null) {
			if (mGameScene.hasChildScene() && mGameScene.getChildScene() == mGameScene.getmContextMenuScene()) {
				mGameScene.clearContextMenu();
			} else if (!mGameScene.hasChildScene()) {
				mGameScene.showContextMenu();
			}
		} else {
			finish();
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGameScene != null) {
			mGameScene.operSound(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGameScene != null) {
			mGameScene.operSound(true);
		}
	}
}
