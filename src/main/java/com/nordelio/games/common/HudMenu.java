/*
 * Puts three text fields in one row on the camera's HUD: the score at the left, a metres reading
 * at the centre and the level label at the right. createHud must run before setScore, because the
 * fields stay null until then.
 */
package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.text.ChangeableText;

/**
 * The play HUD on the camera: score, distance (remainTimeText) and the "level-sub" label.
 */
public class HudMenu {
	public HUD mHud;
	public ChangeableText scoreText;
	public ChangeableText remainTimeText;
	public ChangeableText mLevelLabel;
	public boolean mEnableLife = true;

	private final F2FGameActivity mContext;
	private final BaseFont mFont;
	private final float mX;
	private final float mY;

	public HudMenu(F2FGameActivity pContext, BaseFont pFont, F2FScene pScene, float pX, float pY) {
		mContext = pContext;
		mFont = pFont;
		mX = pX;
		mY = pY;
	}

	public void createHud() {
		mHud = new HUD();
		// Each field sits 8 below mY. The centre one starts at half the camera width, and the
		// label starts 96 short of its right edge.
		scoreText = new ChangeableText(mX + 16, mY + 8, mFont, "0", 10);
		remainTimeText = new ChangeableText(mX + CommonConst.CAMERA_WIDTH / 2f, mY + 8, mFont, "0m", 10);
		// Both indexes are 0-based, so level 0 with inside index 2 reads "1-3".
		mLevelLabel = new ChangeableText(mX + CommonConst.CAMERA_WIDTH - 96, mY + 8, mFont, (mContext.getMGameInfo()
				.getMLevelIndex() + 1) + "-" + (mContext.getMGameInfo().getMInsideIndex() + 1), 8);
		mHud.getTopLayer().addEntity(scoreText);
		mHud.getTopLayer().addEntity(remainTimeText);
		mHud.getTopLayer().addEntity(mLevelLabel);
		mContext.getEngine().getCamera().setHUD(mHud);
	}

	public void setScore(int pScore) {
		scoreText.setText(String.valueOf(pScore));
	}

	/** Takes the HUD off the camera. */
	public void destory() {
		// The null check makes a second call do nothing.
		if (mHud != null) {
			mHud.setVisible(false);
			mContext.getEngine().getCamera().setHUD(null);
			mHud = null;
		}
	}
}
