package com.nordelio.games.common.scene;

import android.content.res.Resources;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.data.LevelEntity;
import com.nordelio.games.framework.R;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * Base of a play scene: its own scene touch and accelerometer listener, the callbacks of the
 * dialogs and menus over it, and the locked-level (CPA) prompt.
 */
public abstract class F2FScene extends Scene implements Scene.IOnSceneTouchListener, IAccelerometerListener {
	public static enum F2FCPASceneStatus {
		NONE, SHOW_DIALOG
	}

	public F2FGameActivity mContext;
	/** The 1-based level and sub-level that the CPA prompt is about. */
	public int lastTouchIndex = 0;
	public int lastSubTouchIndex = 0;
	public boolean isTimeLimitedPlaying = false;
	public int mScore = 0;
	public int mMeter = 0;
	public F2FCPASceneStatus mCPAStatus = F2FCPASceneStatus.NONE;

	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();

	public F2FScene(int pLayerCount, F2FGameActivity pContext) {
		super(pLayerCount);
		mContext = pContext;
	}

	public abstract void loadScene();

	public abstract void handleTouchEvent(ArrayList<TouchEvent> pTouchEvents);

	public abstract void handleAccelerometerChangedEvent(AccelerometerData pAccelerometerData);

	/** A touch that ended without an ACTION_UP. */
	public abstract void setActionUpOperation();

	public abstract void operSound(boolean pGameResumed);

	public abstract void setChildSceneClick(boolean pIsChildSceneClick);

	public abstract void enableHud();

	public abstract void disableHud();

	public abstract ContextMenuScene getmContextMenuScene();

	public abstract void showContextMenu();

	public abstract void clearContextMenu();

	public abstract void backToUpMenu();

	public abstract void rePlayGame();

	public abstract void showHelpDialog();

	public abstract void onTextDialogOKBtn();

	public abstract void onTextDialogCancelBtn();

	public abstract void onImageDialogCancelBtn();

	public abstract void onMenuBtn();

	public abstract void onReplayBtn();

	public abstract void onNextLevelBtn();

	public abstract void onCloseShare();

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL
				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_OUTSIDE) {
			setActionUpOperation();
		} else {
			mTouchEvents.clear();
			mTouchEvents.add(pSceneTouchEvent);
			handleTouchEvent(mTouchEvents);
		}
		return true;
	}

	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		handleAccelerometerChangedEvent(pAccelerometerData);
	}

	public void enableAccelerometerSensor() {
		mContext.getEngine().enableAccelerometerSensor(mContext, this);
	}

	public void disableAccelerometerSensor() {
		mContext.getEngine().disableAccelerometerSensor(mContext);
	}

	/**
	 * Called each frame: the prompt is over once no dialog stands over the scene.
	 */
	public void updateGameCpa() {
		if (mCPAStatus == F2FCPASceneStatus.SHOW_DIALOG && !hasChildScene()) {
			mCPAStatus = F2FCPASceneStatus.NONE;
		}
	}

	/**
	 * Both 1-based. A sub-level that the game info does not hold counts as locked.
	 */
	public boolean chkLevelLock(int pLevel, int pSubLevel) {
		ArrayList<LevelEntity> levels = mContext.getMGameInfo().getLevelInfoByModeID(pLevel - 1);
		return pSubLevel < 1 || pSubLevel > levels.size() || !levels.get(pSubLevel - 1).isEnable();
	}

	public void showCPATextDialog(int pLevel, int pSubLevel, F2FScene pScene) {
		lastTouchIndex = pLevel;
		lastSubTouchIndex = pSubLevel;
		mCPAStatus = F2FCPASceneStatus.SHOW_DIALOG;

		Resources res = mContext.getResources();
		BaseFont font = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		String[] text = { res.getString(R.string.str_cpa_content) };
		TextDialog dialog = new TextDialog(3, mContext.getEngine().getCamera(), res.getString(R.string.str_cpa_title),
				text, font, new Font[] { font }, null, null, mContext);
		dialog.setCPADialog();
		pScene.setChildScene(dialog, false, true, true);
	}

	/**
	 * The prompt stays up (SHOW_DIALOG) only when the game info has opened the sub-level; OK never
	 * opens a locked one.
	 */
	public void onCPADialogOKBtn() {
		if (chkLevelLock(lastTouchIndex, lastSubTouchIndex)) {
			mCPAStatus = F2FCPASceneStatus.NONE;
		}
	}

	public void onCPADialogCancelBtn() {
		mCPAStatus = F2FCPASceneStatus.NONE;
	}
}
