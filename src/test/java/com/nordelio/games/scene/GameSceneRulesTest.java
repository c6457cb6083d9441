/*
 * Checks the rules that the player-facing jobs depend on by calling GameScene, GameInfo, ground
 * strip and pickup methods directly on a running scene. These cover the save and unlock
 * conditions, star limits, the range in which ground strips are built and released, how pickups
 * are shown and retired, the collision inset, spare lives and the lock on the next sub-level.
 * Scenes are still started and dialogs still closed through the GameTestSupport input helpers, so
 * each rule is checked in the state real play leaves. Saved progress is read back from the
 * activity's GameInfo.
 */
package com.nordelio.games.scene;

import static org.junit.Assert.*;

import com.nordelio.games.GameTestSupport;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.SubLevelMenuScene;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.entity.F2FBaseEntity.OBJECT_STATUS;
import com.nordelio.games.entity.GoldEntity;
import com.nordelio.games.entity.LineSurfaceEntity;
import com.nordelio.games.entity.SnowManEntity;
import com.nordelio.games.motobike.R;

import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on, each group through a running GameScene. */
@RunWith(RobolectricTestRunner.class)
public class GameSceneRulesTest extends GameTestSupport {
	private GameInfo info() {
		return activity.getMGameInfo();
	}

	/** Replay from the end dialog, then OK on the start hint. */
	private GameScene replay() {
		// Needs an end dialog as the child scene; the two seconds of play let the replay scene
		// replace the old one before its dialog is touched.
		tapDialog(1);
		play(2);
		tapDialog(0);
		return activity.getGameScene();
	}

	@Test
	public void passingUnlocksTheNextGroupByTheSaveRules() {
		GameScene scene = playing(0, 3.5);
		// A fail saves no score.
		scene.showGameoverDialog(false);
		assertEquals(0, info().getMaxLevelScoreByIndex(0, 0, 0));
		scene = replay();
		// Passing with 40 saves 40 as the best, but sub-level 2 stays locked and
		// enableUnlockLevel(0, 2) is false while sub-level 1 has no score.
		scene.mScore = 40;
		scene.showGameoverDialog(true);
		assertEquals(40, info().getMaxLevelScoreByIndex(0, 0, 0));
		assertFalse(info().getLevelInfoByModeID(0).get(2).isEnable());
		assertFalse(scene.enableUnlockLevel(0, 2));

		// Once sub-level 1 has a saved score of 10, enableUnlockLevel(0, 2) turns true.
		info().updateScoreByIndex(0, 0, 1, 10);
		info().saveGameInfo(activity);
		assertTrue(scene.enableUnlockLevel(0, 2));
		scene = replay();
		// Passing again with 10 keeps the best of 40 and now enables sub-levels 2 and 3 together.
		scene.mScore = 10;
		scene.showGameoverDialog(true);
		assertEquals(40, info().getMaxLevelScoreByIndex(0, 0, 0));
		assertTrue(info().getLevelInfoByModeID(0).get(2).isEnable());
		assertTrue(info().getLevelInfoByModeID(0).get(3).isEnable());
	}

	@Test
	public void lastOfAGroupUnlocksTheNextAndTheLastOffersNoNext() {
		GameScene scene = playing(1, 3.5);
		// Passing sub-level 1, the last of its group, enables sub-level 2 with no further
		// condition, and the dialog offers Next.
		scene.showGameoverDialog(true);
		assertTrue(info().getLevelInfoByModeID(0).get(2).isEnable());
		assertEquals(3, scene.getChildScene().getTouchAreas().size());
		// Index 4 lies past the end, so the mode still has four sub-levels.
		info().updateEnableByIndex(0, 0, 4, true);
		assertEquals(4, info().getLevelInfoByModeID(0).size());
		scene = playing(3, 3.5);
		// Passing sub-level 3, the last one, leaves only two buttons.
		scene.showGameoverDialog(true);
		assertEquals(2, scene.getChildScene().getTouchAreas().size());
	}

	@Test
	public void starsAreShareOfShownPickups() {
		GameScene scene = startSubLevel(0);
		// The star limits are 30, 60 and 90 percent of the pickup total, so a total of 500 gives
		// 150, 300 and 450.
		scene.maxScoreValue = 500;
		scene.setLevelStar();
		int[] limits = (int[]) get(scene, "mStarLevel");
		assertArrayEquals(new int[] { 150, 300, 450 }, limits);
		// 300 reaches the second limit and gives two stars, while 149 is below the first and gives
		// none.
		assertEquals(2, info().getStarClassification(limits, 300));
		assertEquals(0, info().getStarClassification(limits, 149));
		// A lower star count does not overwrite a higher saved one, so after saving 2 and then 1
		// the level still has 2.
		info().updateStarByIndex(0, 0, 0, 2);
		info().updateStarByIndex(0, 0, 0, 1);
		assertEquals(2, info().getLevelInfoByModeID(0).get(0).getLevelStar());
	}

	@Test
	public void groundStripsAreBuiltInRangeOnceAndReleasedOutOfIt() {
		GameScene scene = startSubLevel(0);
		// Index 99 at 100, 200 is accepted; index 0 is refused because strip 0 already holds it,
		// and changing the second argument to -700 or the third to 1700 puts the line out of
		// range.
		assertTrue(scene.enableCreateLine(99, 100, 200));
		assertFalse(scene.enableCreateLine(0, 0, 200));
		assertFalse(scene.enableCreateLine(99, 100, 1700));
		assertFalse(scene.enableCreateLine(99, -700, 100));
		@SuppressWarnings("unchecked")
		LineSurfaceEntity strip = ((List<LineSurfaceEntity>) get(scene, "lineSurfaceList")).get(0);
		// dishowSurface(150) keeps the strip, while 300 hides it and releases its body.
		strip.dishowSurface(150);
		assertTrue(strip.isShowLine);
		strip.dishowSurface(300);
		assertFalse(strip.isShowLine);
		assertNull(strip.surfaceBody);
		// A strip that already holds a body refuses a second one, so index 8 fails right after
		// index 7 succeeds.
		assertTrue(strip.createSurface(1500, 100, 1590, 100, 7));
		assertFalse(strip.createSurface(1500, 100, 1590, 100, 8));
		// Once the body is destroyed, index 7 can be created again and the strip takes index 8.
		strip.destoryBody();
		assertTrue(scene.enableCreateLine(7, 100, 200));
		assertTrue(strip.createSurface(1500, 100, 1590, 100, 8));
		// dishowSurface(0) keeps the strip shown, and -600 resets its index to -1.
		strip.dishowSurface(0);
		assertTrue(strip.isShowLine);
		strip.dishowSurface(-600);
		assertEquals(-1, strip.lineIndexValue);
	}

	@Test
	public void pickupsShowAheadOnlyAndScoreOnce() {
		GameScene scene = startSubLevel(0);
		@SuppressWarnings("unchecked")
		List<GoldEntity> golds = (List<GoldEntity>) get(scene, "goldList");
		@SuppressWarnings("unchecked")
		List<SnowManEntity> snowmen = (List<SnowManEntity>) get(scene, "snowList");
		int max = scene.maxScoreValue;
		// showGold refuses x 10 and x 2000 and accepts x 600; the accepted gold adds its value of
		// 10 to maxScoreValue.
		assertFalse(scene.showGold(10, 400, 10, 0));
		assertFalse(scene.showGold(2000, 400, 10, 0));
		assertTrue(scene.showGold(600, 400, 10, 0));
		assertEquals(max + 10, scene.maxScoreValue);
		// Finds the first free snowman; showSnow at x 10 returns true yet leaves that snowman
		// DISAPPEAR and the total unchanged.
		SnowManEntity free = null;
		for (SnowManEntity snowman : snowmen) {
			free = snowman.mStatus == OBJECT_STATUS.DISAPPEAR && free == null ? snowman : free;
		}
		assertTrue(scene.showSnow(10, 400, 50));
		assertEquals(OBJECT_STATUS.DISAPPEAR, free.mStatus);
		assertEquals(max + 10, scene.maxScoreValue);

		GoldEntity gold = golds.get(0);
		assertFalse(scene.isOutScreen(gold.mToolSpr));
		// At x -50 the sprite is left of the view, so isOutScreen becomes true.
		gold.mToolSpr.setPosition(-50, 400);
		assertTrue(scene.isOutScreen(gold.mToolSpr));
		// A collision moves a shown gold to READY_DISAPPEAR; after disappearTools hides it, a
		// second collision gives DISAPPEAR.
		gold.collisionTools();
		assertEquals(OBJECT_STATUS.READY_DISAPPEAR, gold.mStatus);
		gold.disappearTools();
		assertFalse(gold.mToolSpr.isVisible());
		gold.collisionTools();
		assertEquals(OBJECT_STATUS.DISAPPEAR, gold.mStatus);
	}

	@Test
	public void endDialogKeepsTheSpeedSoundPausedOnResume() {
		GameScene scene = playing(0, 0);
		// rideToFinish leaves the throttle held, yet with the pass dialog up, resuming does not
		// play the speed sound again.
		rideToFinish(scene);
		assertTrue(scene.getChildScene() instanceof GameOverDialog);
		pauseAndResume();
		assertFalse(sounds().wasResourcePlayed(R.raw.speeded_sound));
	}

	@Test
	public void crashWithLivesLeftCostsOneAndRidesOn() {
		GameScene scene = playing(0, 1);
		// With two lives, the bike is tilted in 0.02-second steps, for at most five seconds, until
		// a crash costs one life.
		bike(scene).lifeNum = 2;
		for (int i = 0; i < 250 && bike(scene).lifeNum == 2; i++) {
			lean(-9, 0.02);
		}
		assertEquals(1, bike(scene).lifeNum);
		// enableSeparated is cleared, and 0.1 seconds later the bike is not dead and no fail
		// dialog shows.
		assertFalse(scene.enableSeparated);
		play(0.1);
		assertFalse(bike(scene).isDead);
		assertFalse(scene.getChildScene() instanceof GameOverDialog);
	}

	@Test
	public void collidesWithinTheInset() {
		GameScene scene = startSubLevel(0);
		Rectangle a = new Rectangle(0, 0, 40, 40);
		// With an inset of 5, boxes that overlap by 10 units collide, while an overlap of 2 on
		// either axis does not.
		assertTrue(scene.checkCollides(a, new Rectangle(30, 0, 40, 40), 5));
		assertFalse(scene.checkCollides(a, new Rectangle(38, 0, 40, 40), 5));
		assertFalse(scene.checkCollides(a, new Rectangle(0, 38, 40, 40), 5));
	}

	@Test
	public void lockedNextLevelStaysLocked() {
		GameScene scene = startSubLevel(0);
		// With sub-level 1 locked, Next shows a text dialog and sets SHOW_DIALOG; OK clears the
		// status and the scene stays.
		info().updateEnableByIndex(0, 0, 1, false);
		scene.onNextLevelBtn();
		assertTrue(scene.getChildScene() instanceof TextDialog);
		assertEquals(F2FScene.F2FCPASceneStatus.SHOW_DIALOG, scene.mCPAStatus);
		tapDialog(0);
		assertEquals(F2FScene.F2FCPASceneStatus.NONE, scene.mCPAStatus);
		play(2);
		assertSame(scene, activity.getGameScene());
		assertTrue(scene.chkLevelLock(1, 2));
		// Pressing Next on the locked sub-level again and choosing button 1 of that dialog opens
		// the sub-level menu.
		scene.onNextLevelBtn();
		tapDialog(1);
		play(2);
		assertTrue(activity.getEngine().getScene() instanceof SubLevelMenuScene);
	}
}
