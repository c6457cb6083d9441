/*
 * Lays out one row of touchable boxes centred on the camera, one per sub-level of mode
 * Const.GAME_MODEID, each with a text label drawn over it. A touch on an open box stores its index
 * in the game info and asks the activity to start play.
 */
package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.common.store.data.LevelEntity;
import com.nordelio.games.framework.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The sub-level menu: an item per sub-level of the game's mode with its number, best score and
 * stars; locked items are grey and marked. Touching an open item starts that sub-level.
 */
public class SubLevelMenuScene extends CameraScene {
	public static final float ITEM_WIDTH = 160;
	public static final float ITEM_HEIGHT = 120;
	public static final float ITEM_GAP = 30;

	public SubLevelMenuScene(final F2FGameActivity pContext) {
		super(1, pContext.getEngine().getCamera());
		setBackground(new ColorBackground(0.1f, 0.2f, 0.3f));
		final GameInfo gameInfo = pContext.getMGameInfo();
		BaseFont font = pContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		int count = PortConst.LevelInfo[Const.GAME_MODEID][0];
		// Centres the row: with 3 items, (800 - 480 - 60) / 2 = 130, so the boxes start at 130,
		// 320 and 510.
		float x = (CommonConst.CAMERA_WIDTH - count * ITEM_WIDTH - (count - 1) * ITEM_GAP) / 2;
		float y = (CommonConst.CAMERA_HEIGHT - ITEM_HEIGHT) / 2;
		for (int i = 0; i < count; i++) {
			final int insideIndex = i;
			// The game info builds as many entries per mode as LevelInfo[mode][0], so index i is
			// in range.
			final LevelEntity level = gameInfo.getLevelInfoByModeID(Const.GAME_MODEID).get(i);
			Rectangle item = new Rectangle(x, y, ITEM_WIDTH, ITEM_HEIGHT) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Locked boxes still return true, so their touches are eaten but start
					// nothing.
					if (pSceneTouchEvent.isActionDown() && level.isEnable()) {
						// The index is set before startNextLevel so that the new play scene is
						// built for this sub-level.
						gameInfo.setMInsideIndex(insideIndex);
						pContext.startNextLevel();
					}
					return true;
				}
			};
			if (level.isEnable()) {
				item.setColor(0.2f, 0.6f, 0.3f);
			} else {
				item.setColor(0.4f, 0.4f, 0.4f);
			}
			// Level and sub-level are shown 1-based, e.g. "1-2" for the second box.
			String label = (gameInfo.getMLevelIndex() + 1) + "-" + (i + 1) + "\n";
			if (level.isEnable()) {
				label += level.getLevelScoreMax() + "\n" + GameOverDialog.getStars(level.getLevelStar());
			} else {
				label += pContext.getString(R.string.str_locked);
			}
			getBottomLayer().addEntity(item);
			getBottomLayer().addEntity(new Text(x + 12, y + 12, font, label));
			// Without this registration, onAreaTouched above is never called.
			registerTouchArea(item);
			x += ITEM_WIDTH + ITEM_GAP;
		}
	}
}
