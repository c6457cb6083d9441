package com.nordelio.games.entity;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.res.Const;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.text.Text;

/**
 * The first sub-level's hints: one hidden text per word on the HUD, shown one at a time. Once the
 * last (control) hint has been up for CONTROL_HINT_SECONDS of play, the tutorial ends.
 */
public class MotoTutorial {
	public static final float CONTROL_HINT_SECONDS = 3f;

	public ArrayList<Text> helpText = new ArrayList<Text>();
	private int mShowIndex = -1;
	private float mShowSeconds = 0;

	public MotoTutorial(F2FGameActivity pContext, final GameScene pScene, String[] pWords, BaseFont pFont) {
		for (String word : pWords) {
			Text text = new Text(0, 0, pFont, word);
			text.setVisible(false);
			pScene.mHudMenu.mHud.getTopLayer().addEntity(text);
			helpText.add(text);
		}
		pScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (mShowIndex == helpText.size() - 1) {
					mShowSeconds += pSecondsElapsed;
					if (mShowSeconds >= CONTROL_HINT_SECONDS) {
						pScene.showHelpWord(Const.HELP_TYPE.HELP_NULL);
					}
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	/**
	 * Shows the text at pIndex alone at the point; -1 hides them all.
	 */
	public void showHelpText(int pIndex, float pX, float pY) {
		for (int i = 0; i < helpText.size(); i++) {
			helpText.get(i).setVisible(i == pIndex);
		}
		if (pIndex >= 0) {
			helpText.get(pIndex).setPosition(pX, pY);
		}
		mShowIndex = pIndex;
		mShowSeconds = 0;
	}
}
