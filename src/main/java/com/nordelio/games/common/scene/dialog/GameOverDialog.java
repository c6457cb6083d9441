/*
 * Builds the end-of-sub-level panel only from values the caller passes; it reads nothing from the
 * game info itself. Each button closes the dialog and then calls the matching callback on the
 * scene below.
 */
package com.nordelio.games.common.scene.dialog;

import android.content.res.Resources;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.framework.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * The end of a sub-level: passed or failed, its label, the score and best score with the stars of
 * each; Menu, Replay, and Next when three buttons are asked for.
 */
public class GameOverDialog extends F2FDialog {
	public GameOverDialog(Camera pCamera, F2FGameActivity pContext, boolean pIsThreeBtn, boolean pIsPass,
			String pLevelLabel, int pMaxScore, int pScore, boolean pIsShowTime, int pStar, int pMaxStar) {
		super(3, pCamera, pContext);
		// Set as soon as the dialog is built; startNextLevel clears it.
		CommonConst.IS_GAMEOVER = true;
		Resources res = pContext.getResources();
		BaseFont titleFont = pContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_TITLE.mKey);
		BaseFont font = pContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		// On an 800x480 camera this is a 560x336 panel at (120, 72).
		Rectangle panel = addPanel(pCamera.getWidth() * 0.7f, pCamera.getHeight() * 0.7f);
		float x = panel.getX() + 16;
		float y = panel.getY() + 16;
		addText(x, y, titleFont, res.getString(pIsPass ? R.string.str_pass : R.string.str_fail) + "  " + pLevelLabel);
		// Each row moves down by its font's line height plus a gap.
		y += titleFont.getLineHeight() + 16;
		addText(x, y, font, res.getString(R.string.str_score) + " " + pScore + "  " + getStars(pStar));
		y += font.getLineHeight() + 8;
		addText(x, y, font, res.getString(R.string.str_best) + " " + pMaxScore + "  " + getStars(pMaxStar));

		// Buttons sit 56 above the panel bottom: 72 + 336 - 56 = 352 in the example above.
		float buttonY = panel.getY() + panel.getHeight() - 56;
		addButton(res.getString(R.string.str_menu), x, buttonY, new Runnable() {
			@Override
			public void run() {
				close().onMenuBtn();
			}
		});
		// Buttons stand at x, x + 160 and x + 320, i.e. 136, 296 and 456 in the example.
		addButton(res.getString(R.string.str_replay), x + 160, buttonY, new Runnable() {
			@Override
			public void run() {
				close().onReplayBtn();
			}
		});
		if (pIsThreeBtn) {
			addButton(res.getString(R.string.str_next), x + 320, buttonY, new Runnable() {
				@Override
				public void run() {
					close().onNextLevelBtn();
				}
			});
		}
	}

	/** Filled and empty stars, "**-" for two of three. */
	public static String getStars(int pStar) {
		// A count above 3 gives "***", and zero or below gives "---".
		StringBuilder stars = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			stars.append(i < pStar ? '*' : '-');
		}
		return stars.toString();
	}
}
