/*
 * Plays the game end to end from the launcher activity, one test for each thing a player does: the
 * menu, starting a sub-level, riding, leaning, hints, pickups, tricks, ground, failing, passing,
 * the dialogs, pausing, sharing, sounds, particles, the background and saved progress. Input
 * arrives through the GameTestSupport helpers as touches in camera or scene coordinates,
 * accelerometer events and Back key presses. Game time moves only when play idles the main looper,
 * so a check made straight after an input sees what that input's handler did and nothing more. The
 * shared flags are reset before each test, and a test that turns one off affects only itself.
 */
package com.nordelio.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity.Status;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.SubLevelMenuScene;
import com.nordelio.games.common.scene.dialog.Dialog4Share;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.entity.F2FBaseEntity;
import com.nordelio.games.entity.GoldEntity;
import com.nordelio.games.entity.LineSurfaceEntity;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.entity.SnowManEntity;
import com.nordelio.games.motobike.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.scene.GameScene;

import java.util.List;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One test a job of the game, driven from the launcher as a player drives it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends GameTestSupport {
	@Test
	public void startShowsSubLevelMenuAndBackLeaves() {
		start();
		assertEquals(Status.SUBLEVEL_OPTION, activity.getStatus());
		Scene menu = activity.getEngine().getScene();
		assertTrue(menu instanceof SubLevelMenuScene);
		// The menu has one touch area for each sub-level, and the count comes from the first entry
		// of this mode's row in PortConst.LevelInfo.
		assertEquals(PortConst.LevelInfo[Const.GAME_MODEID][0], menu.getTouchAreas().size());
		// On the menu, Back finishes the activity instead of opening a dialog.
		pressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void choosingSubLevelBuildsTheScene() {
		start();
		Scene menu = activity.getEngine().getScene();
		// Sub-level 2 is not enabled on a fresh save, so touching it leaves the menu as the
		// engine's scene.
		tapArea(menu, 2);
		assertSame(menu, activity.getEngine().getScene());
		tapArea(menu, 0);
		GameScene scene = activity.getGameScene();
		assertSame(scene, activity.getEngine().getScene());
		assertEquals(Status.GAME, activity.getStatus());
		// A new scene starts with a score of 0 and a distance of 0m, and its label is group-index,
		// which gives 1-1 for sub-level 0.
		assertEquals("0", scene.mHudMenu.scoreText.getText());
		assertEquals("0m", scene.mHudMenu.remainTimeText.getText());
		assertEquals("1-1", scene.mHudMenu.mLevelLabel.getText());
		// The gold and snowman pools are created at their full sizes when the scene is built.
		assertEquals(GameScene.goldMaxCount, ((List<?>) get(scene, "goldList")).size());
		assertEquals(GameScene.snowMaxCount, ((List<?>) get(scene, "snowList")).size());
		assertNotNull(scene.mTutorial);
		// Help is on after the reset, so the first child scene is the image tutorial dialog.
		assertTrue(scene.getChildScene() instanceof ImageDialog);
	}

	@Test
	public void closingDialogsBeginsPlay() {
		GameScene scene = playing(0, 0);
		assertFalse(scene.isGameOver);
		// Closing the tutorial dialog shows the first hint, the speed hint.
		assertEquals(Const.HELP_TYPE.HELP_SPEED, scene.lastHelpType);

		// Back opens the pause menu, and its third button leads to the sub-level menu; the two
		// seconds let the scene switch finish before the menu is touched.
		pressBack();
		tapDialog(2);
		play(2);
		tapArea(activity.getEngine().getScene(), 1);
		scene = activity.getGameScene();
		// Sub-level 1 opens with a text dialog instead of the tutorial.
		assertTrue(scene.getChildScene() instanceof TextDialog);
		tapDialog(0);
		// Closing the text dialog leaves isGameOver set during a start delay, and the flag clears
		// within 3.5 seconds.
		assertTrue(scene.isGameOver);
		play(3.5);
		assertFalse(scene.isGameOver);
	}

	@Test
	public void throttleRidesBrakeStopsReleaseCoasts() {
		GameScene scene = playing(0, 1);
		RoleEntity bike = bike(scene);
		float startX = bike.mMotorcycle.getX();
		// ride releases the throttle at its end, which is why the motor is off afterwards; two
		// seconds of throttle carry the bike more than 200 units.
		ride(2);
		assertTrue(bike.mMotorcycle.getX() > startX + 200);
		assertFalse(bike.mMotor1.isMotorEnabled());
		assertTrue(scene.mMeter > 5);
		// The HUD shows mMeter with an "m" suffix.
		assertEquals(scene.mMeter + "m", scene.mHudMenu.remainTimeText.getText());
		// A touch left of the rider brakes, and after two seconds the body's horizontal speed is
		// within 0.2 of zero.
		touchScene(MotionEvent.ACTION_DOWN, bike.rider.getX() - 100, 240);
		play(2);
		assertEquals(0, bike.mMotoBody.getLinearVelocity().x, 0.2f);
	}

	@Test
	public void tiltLeansTheBike() {
		GameScene scene = playing(0, 1);
		RoleEntity bike = bike(scene);
		// The tilt listener acts at once, with no play in between: a y reading of 7 shows rider
		// tile 2 and spins the body positively, 1 goes back to tile 0, and -7 gives tile 1 with a
		// negative spin.
		tilt(7);
		assertEquals(2, bike.rider.getCurrentTileIndex());
		assertTrue(bike.mMotoBody.getAngularVelocity() > 0);
		tilt(1);
		assertEquals(0, bike.rider.getCurrentTileIndex());
		play(1);
		tilt(-7);
		assertEquals(1, bike.rider.getCurrentTileIndex());
		assertTrue(bike.mMotoBody.getAngularVelocity() < 0);
	}

	@Test
	public void tutorialStepsThroughItsHints() {
		GameScene scene = playing(0, 1);
		// The speed hint, hint 0, is visible once play begins.
		assertTrue(scene.mTutorial.helpText.get(0).isVisible());
		ride(0.5);
		// Riding moves the hints on to slowdown, and a touch at scene x 0, left of the rider,
		// counts as braking and moves them on to control.
		assertEquals(Const.HELP_TYPE.HELP_SLOWDOWN, scene.lastHelpType);
		touchScene(MotionEvent.ACTION_DOWN, 0, 240);
		touchScene(MotionEvent.ACTION_UP, 0, 240);
		assertEquals(Const.HELP_TYPE.HELP_CONROL, scene.lastHelpType);
		assertTrue(scene.mTutorial.helpText.get(2).isVisible());
		// The control hint hides itself after 3.5 seconds, and lastHelpType becomes HELP_NULL.
		play(3.5);
		assertEquals(Const.HELP_TYPE.HELP_NULL, scene.lastHelpType);
		assertFalse(scene.mTutorial.helpText.get(2).isVisible());
	}

	@Test
	public void pickupsScoreAndRetire() {
		GameScene scene = playing(0, 1);
		@SuppressWarnings("unchecked")
		List<SnowManEntity> snowmen = (List<SnowManEntity>) get(scene, "snowList");
		// Rides in steps of a quarter second, 20 at most, until the first snowman leaves SHOWING.
		for (int i = 0; i < 20 && snowmen.get(0).mStatus == F2FBaseEntity.OBJECT_STATUS.SHOWING; i++) {
			ride(0.25);
		}
		assertEquals(F2FBaseEntity.OBJECT_STATUS.COLLISION, snowmen.get(0).mStatus);
		// The score after the hit is 80, and the HUD shows the same value as text.
		assertEquals(30 + 50, scene.mScore);
		assertEquals("80", scene.mHudMenu.scoreText.getText());
		// A hit fades the sprite first, so its alpha is below 1 after 0.3 seconds; within another
		// second the snowman is retired as DISAPPEAR and hidden.
		play(0.3);
		assertTrue(snowmen.get(0).mSnowSpr.getAlpha() < 1);
		play(1);
		assertEquals(F2FBaseEntity.OBJECT_STATUS.DISAPPEAR, snowmen.get(0).mStatus);
		assertFalse(snowmen.get(0).mSnowSpr.isVisible());
		ride(2);
		// After two more seconds of riding, no gold is both off screen and still active, so
		// pickups that scroll out of view are released.
		for (Object gold : (List<?>) get(scene, "goldList")) {
			assertFalse(scene.isOutScreen(((GoldEntity) gold).mToolSpr)
					&& ((F2FBaseEntity) gold).mStatus != F2FBaseEntity.OBJECT_STATUS.DISAPPEAR);
		}
	}

	@Test
	public void fullTurnInTheAirScores() {
		GameScene scene = playing(0, 1);
		// Lifting the bike 14 meters gives it room to turn in the air; a tilt of 9.5 held for 1.5
		// seconds turns it once, and from a score of 0 that scores exactly Const.RatetionValue.
		moveBike(scene, -14);
		lean(9.5f, 1.5);
		assertEquals(Const.RatetionValue, scene.mScore);
		assertEquals(String.valueOf(Const.RatetionValue), scene.mHudMenu.scoreText.getText());
	}

	@Test
	public void groundStripsFollowTheCamera() {
		GameScene scene = playing(0, 0);
		@SuppressWarnings("unchecked")
		List<LineSurfaceEntity> strips = (List<LineSurfaceEntity>) get(scene, "lineSurfaceList");
		// The pool holds lineSurfaceMaxCount strips, and the first one starts at index 0.
		assertEquals(GameScene.lineSurfaceMaxCount, strips.size());
		assertEquals(0, strips.get(0).lineIndexValue);
		// Counts the strips shown at the start, to compare with the indexes reached later.
		int shown = 0;
		for (LineSurfaceEntity strip : strips) {
			shown += strip.isShowLine ? 1 : 0;
		}
		// After five seconds of riding every strip has been reused for a later index, so none is 0
		// and the highest index is at least the starting count of shown strips.
		ride(5);
		int last = 0;
		for (LineSurfaceEntity strip : strips) {
			assertNotEquals(0, strip.lineIndexValue);
			last = Math.max(last, strip.lineIndexValue);
		}
		assertTrue(last >= shown);
	}

	@Test
	public void crashOnTheLastLifeFailsAfterADelay() {
		GameScene scene = playing(0, 1);
		// Five seconds of strong negative tilt flip the bike; with the starting lives this crash
		// is fatal, so the bike dies and the die sound plays.
		lean(-9, 5);
		assertTrue(bike(scene).isDead);
		assertTrue(sounds().wasResourcePlayed(R.raw.die_sound));
		// The fail dialog is delayed: it is absent right after the death and present three seconds
		// later, with two buttons and no Next.
		assertFalse(scene.getChildScene() instanceof GameOverDialog);
		play(3);
		assertTrue(scene.getChildScene() instanceof GameOverDialog);
		assertEquals(2, scene.getChildScene().getTouchAreas().size());
	}

	@Test
	public void fallingToTheBottomFails() {
		GameScene scene = playing(0, 0);
		// The bike is moved 30 meters down and half a second of play is enough, so a fall shows
		// the fail dialog without the death delay.
		dropBike(scene);
		assertTrue(scene.getChildScene() instanceof GameOverDialog);
		assertFalse(scene.isPass);
	}

	@Test
	public void finishShowsPassDialogAndSavesBest() {
		GameScene scene = playing(0, 0);
		rideToFinish(scene);
		assertTrue(scene.isPass);
		// A pass dialog has three buttons, the third being Next.
		assertEquals(3, scene.getChildScene().getTouchAreas().size());
		// A new GameInfo loaded from the activity's storage holds this run's score as the best and
		// at least one star, while passing sub-level 0 alone leaves sub-level 2 disabled.
		GameInfo saved = new GameInfo();
		saved.loadGameInfo(activity);
		assertEquals(scene.mScore, saved.getLevelInfoByModeID(0).get(0).getLevelScoreMax());
		assertTrue(saved.getLevelInfoByModeID(0).get(0).getLevelStar() > 0);
		assertFalse(saved.getLevelInfoByModeID(0).get(2).isEnable());
	}

	@Test
	public void dialogButtonsReplayMenuAndNext() {
		GameScene scene = playing(0, 0);
		dropBike(scene);
		// On the fail dialog, button 1 replays, and after the two-second switch a new scene of the
		// same sub-level exists.
		tapDialog(1);
		play(2);
		assertNotSame(scene, activity.getGameScene());
		scene = activity.getGameScene();
		assertEquals("1-1", scene.mHudMenu.mLevelLabel.getText());
		// Button 0 closes the start hint of the replay, and on the next fail dialog button 0 goes
		// back to the sub-level menu.
		tapDialog(0);
		dropBike(scene);
		tapDialog(0);
		play(2);
		assertTrue(activity.getEngine().getScene() instanceof SubLevelMenuScene);
		assertEquals(Status.SUBLEVEL_OPTION, activity.getStatus());

		scene = startSubLevel(0);
		tapDialog(0);
		rideToFinish(scene);
		// On the pass dialog, button 2 starts the next sub-level, 1-2, which opens with its text
		// dialog.
		tapDialog(2);
		play(2);
		scene = activity.getGameScene();
		assertEquals("1-2", scene.mHudMenu.mLevelLabel.getText());
		assertTrue(scene.getChildScene() instanceof TextDialog);
	}

	@Test
	public void backOpensPauseMenuOverThePausedGame() {
		GameScene scene = playing(0, 0);
		ride(1);
		// Back during play opens the pause menu and hides the HUD, and the bike stays within 0.01
		// units through a second of play while the menu is open.
		pressBack();
		assertTrue(scene.getChildScene() instanceof ContextMenuScene);
		assertFalse(scene.mHudMenu.mHud.isVisible());
		float x = bike(scene).mMotorcycle.getX();
		play(1);
		assertEquals(x, bike(scene).mMotorcycle.getX(), 0.01f);
		// Pause menu button 0 resumes play, closing the child scene and showing the HUD again.
		tapDialog(0);
		assertFalse(scene.hasChildScene());
		assertTrue(scene.mHudMenu.mHud.isVisible());
		// Pause menu button 1 restarts the sub-level in a new scene.
		pressBack();
		tapDialog(1);
		play(2);
		assertNotSame(scene, activity.getGameScene());
	}

	@Test
	public void sharePointOpensShareDialogOnce() {
		GameScene scene = playing(0, 0);
		// Rides for up to ten seconds until the share point opens Dialog4Share; reaching it plays
		// the camera sound and hides the HUD.
		for (int i = 0; i < 10 && !(scene.getChildScene() instanceof Dialog4Share); i++) {
			ride(1);
		}
		assertTrue(sounds().wasResourcePlayed(R.raw.camera_sound));
		assertFalse(scene.mHudMenu.mHud.isVisible());
		// Button 0 starts a chooser wrapping an ACTION_SEND whose text ends with the share URL.
		tapDialog(0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(PortConst.SHARE_URL));
		// Button 1 closes the dialog: the HUD comes back at once, and the child scene is gone
		// within half a second.
		tapDialog(1);
		assertTrue(scene.mHudMenu.mHud.isVisible());
		play(0.5);
		assertFalse(scene.hasChildScene());
	}

	@Test
	public void pausingPausesAndResumingResumesTheReadyAndSpeedSounds() {
		// Help is turned off for this test only, because the flag is reset before each test.
		CommonConst.GAME_HELP_SHOW = false;
		GameScene scene = playing(1, 0);
		assertTrue(sounds().wasResourcePlayed(R.raw.sound_bigen));
		// pauseAndResume clears the record first, so the ready sound shows as played here only
		// because resuming plays it again.
		pauseAndResume();
		assertTrue(sounds().wasResourcePlayed(R.raw.sound_bigen));
		assertTrue(scene.isTimeLimitedPlaying);

		// Once the 3.5-second start delay is over, pressing the throttle plays the speed sound and
		// releasing it plays the end sound.
		play(3.5);
		throttle(MotionEvent.ACTION_DOWN);
		assertTrue(sounds().wasResourcePlayed(R.raw.speeded_sound));
		play(0.5);
		throttle(MotionEvent.ACTION_UP);
		assertTrue(sounds().wasResourcePlayed(R.raw.speeded_end_sound));
		// Pausing with the throttle held, then resuming, plays the speed sound again.
		throttle(MotionEvent.ACTION_DOWN);
		pauseAndResume();
		assertTrue(sounds().wasResourcePlayed(R.raw.speeded_sound));
	}

	@Test
	public void snowFallsAndExhaustFollowsWhileDriving() {
		GameScene scene = playing(0, 1);
		// The first snow particle system spawns while play goes on.
		assertTrue(scene.iceParticle.mPariticleList.get(0).superParticle.isParticlesSpawnEnabled());
		RoleEntity bike = bike(scene);
		// The throttle turns on exhaust spawning, which follows the first wheel to within 40 units
		// in x, and releasing it turns spawning off.
		touchScene(MotionEvent.ACTION_DOWN, bike.rider.getX() + 200, 240);
		play(1);
		assertTrue(bike.mParicle.movingParticleSystem[0].isParticlesSpawnEnabled());
		assertEquals(bike.mWheel1.getX(), bike.mParicle.movingParticleSystem[0].getX(), 40);
		touchScene(MotionEvent.ACTION_UP, bike.rider.getX() + 200, 240);
		assertFalse(bike.mParicle.movingParticleSystem[0].isParticlesSpawnEnabled());
		// Keeps the old scene's snow system, which stops spawning once the pause menu's restart
		// replaces that scene.
		ParticleSystem snow = scene.iceParticle.mPariticleList.get(0).superParticle;
		pressBack();
		tapDialog(1);
		play(2);
		assertFalse(snow.isParticlesSpawnEnabled());
	}

	@Test
	public void backgroundMovesWithTheBike() {
		GameScene scene = playing(0, 0);
		// With the custom background, a second of riding moves the fore layer by more than one
		// unit.
		float foreX = scene.backgroundEntity.foreLayer.getX();
		ride(1);
		assertNotEquals(foreX, scene.backgroundEntity.foreLayer.getX(), 1);

		// With the flag off, the restarted scene builds no backgroundEntity and uses the parallax
		// background, whose x value grows while riding.
		PortConst.enableCustomBackGround = false;
		pressBack();
		tapDialog(1);
		play(2);
		scene = activity.getGameScene();
		assertNull(scene.backgroundEntity);
		tapDialog(0);
		ride(1);
		assertTrue(scene.parallaxBackground.getParallaxValueX() > 0);
	}

	@Test
	public void progressIsThereAtTheNextStart() {
		GameScene scene = playing(1, 0);
		rideToFinish(scene);
		int score = scene.mScore;
		// Destroys the activity completely, so the next start builds a new one that must read its
		// progress from storage.
		controller.pause().stop().destroy();
		start();
		// The best score of sub-level 1 is kept, and sub-level 2, unlocked by that pass, now opens
		// as 1-3.
		assertEquals(score, activity.getMGameInfo().getLevelInfoByModeID(0).get(1).getLevelScoreMax());
		tapArea(activity.getEngine().getScene(), 2);
		assertEquals("1-3", activity.getGameScene().mHudMenu.mLevelLabel.getText());
	}
}
