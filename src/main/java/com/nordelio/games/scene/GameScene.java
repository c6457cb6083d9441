/*
 * Runs one level of a side-scrolling motorcycle game on AndEngine with Box2D. The constructor
 * reads the level indexes and the tiled map; startGame then builds the physics world, HUD, walls,
 * map entities and ground, registers a per-frame update handler and opens the help or start
 * dialog. Play begins only when setStart clears isGameOver, which also lets the contact listener
 * react to wheel contact, life loss and the finish wall. Each frame the handler streams ground
 * segments, pooled gold and snowman entities and the distance display around the camera, while
 * touch and accelerometer events drive the bike. Ending a run sets isGameOver and outGameFlg,
 * points the camera chase at a rectangle at the origin, and tears the level down once the camera
 * arrives there.
 */
package com.nordelio.games.scene;

import android.content.res.Resources;
import android.hardware.SensorManager;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.HudMenu;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.dialog.DynamicDialog;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.data.LevelEntity;
import com.nordelio.games.common.store.data.TablePath;
import com.nordelio.games.entity.BackGroundEntity;
import com.nordelio.games.entity.BreakParticle;
import com.nordelio.games.entity.F2FBaseEntity;
import com.nordelio.games.entity.GoldEntity;
import com.nordelio.games.entity.LineSurfaceEntity;
import com.nordelio.games.entity.MotoTutorial;
import com.nordelio.games.entity.ParallaxBackground2d;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.entity.ShareEntity;
import com.nordelio.games.entity.SnowManEntity;
import com.nordelio.games.entity.SnowParticle;
import com.nordelio.games.entity.SurfaceEntity;
import com.nordelio.games.motobike.R;
import com.nordelio.games.motorcycle.level.DataInfo;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXProperties;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.particle.modifier.ColorInitializer;
import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class GameScene extends F2FScene {
	/**
	 * Invisible finish area built from the surface object whose type is Const.NAME.PASS. checkPass
	 * compares the bike's right edge with its x; while it is null, checkPass never reports a pass.
	 */
	public Rectangle gameOverRect;
	private ContextMenuScene mContextMenuScene;
	public HudMenu mHudMenu;
	public BreakParticle mScoreParticle;
	public BreakParticle mSnowParticle;

	/**
	 * One reused text for the rotation bonus; createTextAddScore restarts its animation on each
	 * call instead of creating a new entity.
	 */
	private ChangeableText mTextRotationScore;
	/**
	 * Invisible 5x5 chase target at the map origin; changeChaseShape(true) points the camera at it
	 * when a run ends.
	 */
	public Rectangle topRectangle;
	FixtureDef groundFixtureDef;

	private float sensorY;
	BaseAnimatedSprite speedUpPic;
	public MotoTutorial mTutorial;
	public ParallaxBackground2d parallaxBackground;

	/**
	 * Pool sizes: this many snowman, gold and ground-segment entities are created once per level
	 * and recycled, so no more than this many of each can be live at once.
	 */
	public static int snowMaxCount = 10;
	public static int goldMaxCount = 25;
	public static int lineSurfaceMaxCount = 45;

	/**
	 * A map tile that spawns a pickup, with its position already multiplied by mTiledMapScale, its
	 * score and the tile's texture region.
	 */
	public class TilePoint {
		public float x = 0;
		public float y = 0;
		public int score = 0;
		/**
		 * Set once a gold point has been handed to a pooled GoldEntity, so later frames do not
		 * spawn it again.
		 */
		public boolean isShow = false;
		public TextureRegion textueRegion;

		public TilePoint() {

		}

		public TilePoint(float pX, float pY, int pScore,
				TextureRegion pTextueRegion) {
			x = pX;
			y = pY;
			score = pScore;
			textueRegion = pTextueRegion;
		}
	}

	/**
	 * mStatus records the dialog currently shown; onTextDialogOKBtn only acts on
	 * GAME_START_DIALOG.
	 */
	public static enum ChildSceneStatus {
		UNDIFINE, GAME_HELP_DIALOG, GAME_START_DIALOG, GAME_OVER_FAIL, GAME_OVER_OK, GAME_NEXLLEVEL, GAME_PASSALLLEVEL, GAME_PASSALLLEVEL_LITE
	}

	private ChildSceneStatus mStatus = ChildSceneStatus.UNDIFINE;

	/**
	 * Filled by loadExtras from the game info. insideIndex picks the ground data file, the score
	 * and star records, whether a tutorial exists and the initial wheel-contact flags.
	 */
	private int level = 0;
	private int subLevel = 0;
	private int insideIndex = 0;

	/**
	 * Scale applied to every map coordinate and size; set by loadSceneSize before loadTmxTiledMap
	 * uses it.
	 */
	private float mTiledMapScale = 1;

	/**
	 * Scene layer indexes that the role, speed-up sprite, snowmen and gold are added to.
	 */
	public int mObsLayerIndex = 2;
	public int mRoleLayerIndex = 2;
	public int mSpeedUpPicIndex = 3;

	public int mSnowLayerIndex = 3;
	public int mGoldLayerIndex = 3;

	private PhysicsWorld mPhysicsWorld;
	private TMXTiledMap mTMXTiledMap;
	private TMXLayer tmxLayer;

	private ArrayList<DynamicDialog> mDynamicDialog = new ArrayList<DynamicDialog>();
	private ArrayList<SurfaceEntity> mSurfaceList = new ArrayList<SurfaceEntity>();

	/**
	 * Score thresholds for each star, filled by setLevelStar from scoreLevels and maxScoreValue.
	 */
	private int[] mStarLevel = new int[Const.STAR_NUM];
	private ArrayList<Body> lineList = new ArrayList<Body>();
	/**
	 * Pool of ground segments; updateLine hides the ones behind the camera and refills free ones
	 * with segments from dataInfo.
	 */
	private ArrayList<LineSurfaceEntity> lineSurfaceList = new ArrayList<LineSurfaceEntity>();

	/**
	 * Spawn points read from the tile layer, in row-major scan order of the map.
	 */
	private ArrayList<TilePoint> goldPointList = new ArrayList<GameScene.TilePoint>();
	private ArrayList<TilePoint> snowPointList = new ArrayList<GameScene.TilePoint>();

	/**
	 * Pooled entities shown at those spawn points; a DISAPPEAR status marks an entity as free for
	 * reuse.
	 */
	private ArrayList<SnowManEntity> snowList = new ArrayList<SnowManEntity>();
	private ArrayList<GoldEntity> goldList = new ArrayList<GoldEntity>();

	public float stoneWidth = 0;
	public float stoneHeight = 0;
	/**
	 * Defaults for the bike; initializeRole replaces them with the role object's properties before
	 * building RoleEntity.
	 */
	private float acceleration = 1;
	private float force = 8;
	private float maxSpeed = 20;

	/**
	 * Material values; initializeRole may overwrite them, and surfaces and ground segments are
	 * created after that with mElasticity and mFriction.
	 */
	private float mDensity = 2.2f;
	private float mElasticity = 0.2f;
	private float mFriction = 0.7f;

	/**
	 * Set by setStart; getTimeScore measures the run's duration from it.
	 */
	private long startTime = 0;
	public String outGameFlg = "";
	public long touchTime = 0;
	public SnowParticle iceParticle = null;


	/**
	 * Sum of the scores of every pickup spawned so far; setLevelStar turns the star percentages
	 * into points relative to it.
	 */
	int maxScoreValue = 0;
	public ArrayList<ShareEntity> shareList = new ArrayList<ShareEntity>();

	public IUpdateHandler updateHandler = null;

	long showTime = 0;
	public boolean isFirstPlayGame = true;
	/**
	 * Flags for the exit sequence: the exit methods set isUpdate and mMenuBackToUp, and
	 * checkBackToUpScene clears them once the camera reaches the origin.
	 */
	private boolean isChildSceneClick = true;
	private boolean mMenuBackToUp = false;
	private boolean isFirstUpdateBack = true;
	private boolean isUpdate = false;

	private boolean isScaleFromRealSize = false;

	public BackGroundEntity backgroundEntity = null;

	/**
	 * Reused vector; initializePhysicsWorld sets it to the gravity the world is created with.
	 */
	private Vector2 mImpulse = new Vector2(0, 0);
	private RoleEntity motorEntiy;

	/**
	 * Scene-level guard so roleDieMsg opens the game-over dialog only once, separate from
	 * motorEntiy.isDead.
	 */
	private boolean isDead = false;
	long dieTime = 0;

	/**
	 * Only the right-hand wall is kept; touching it with any bike body ends the run as a pass in
	 * checkContact.
	 */
	private Body wallBody;

	/**
	 * Set by checkContact when a fatal hit lands on the last life; separateRider acts on it in the
	 * next update.
	 */
	public boolean enableSeparated = false;
	/**
	 * Wheel-ground contact flags kept by the contact listener; throttle only takes effect while
	 * one of them is true.
	 */
	public boolean frontWheelContact = false;
	public boolean behindWheelContact = false;

	/**
	 * Set once the bike reaches gameOverRect; afterwards obstacle contacts no longer cost lives.
	 */
	public boolean isPass = false;
	/**
	 * mGrabbed makes only the first ACTION_DOWN count until its ACTION_UP; isKeyDown and
	 * enableSpeedUp carry that press into updateTouchEvents each frame.
	 */
	boolean mGrabbed = false;
	private boolean isKeyDown = false;
	private boolean enableSpeedUp = false;

	/**
	 * Incremented by Const.RatetionValue for each left-angled triangle surface.
	 */
	int nCountRatetion = 0;
	/**
	 * Star percentages split from the map's game info object; setLevelStar requires exactly
	 * Const.STAR_NUM entries.
	 */
	String[] scoreLevels = new String[Const.STAR_NUM];

	/**
	 * Starts true so neither the update loop nor the contact listener acts until setStart.
	 */
	public boolean isGameOver = true;

	/**
	 * Physics x of the bike body at spawn; updateDistance subtracts it to show the distance from
	 * the start.
	 */
	public float startPX = 0;

	/**
	 * Ground polyline loaded by createGround; updateLine turns consecutive points into segments.
	 */
	DataInfo dataInfo = new DataInfo();

	int plastDataIndex = 0;

	/**
	 * Index into snowPointList from which updateToolsList continues spawning snowmen.
	 */
	int lastSnowIndex = 0;
	int lastGoldIndex = 0;

	/**
	 * Pool of floating "+score" texts on the HUD, reused once hidden.
	 */
	private ArrayList<ChangeableText> mTextAddScore = new ArrayList<ChangeableText>();

	/**
	 * True while the throttle loop sound plays; playSpeedUpSound and operSound read it.
	 */
	private boolean isSpeedPlaying = false;
	/**
	 * Previous tilt reading; handleAccelerometerChangedEvent only applies strength while the tilt
	 * is not easing back.
	 */
	private float lastSensorY = 0;
	/**
	 * Tilt threshold on the accelerometer y axis; readings between -1.8 and 1.8 reset the rider.
	 */
	float accelerometerDataValue = 1.8f;

	/**
	 * Last tutorial hint shown; touch handling advances the hints from it and showHelpWord ignores
	 * a repeat.
	 */
	public Const.HELP_TYPE lastHelpType = null;

	public void separateRider() {

		// Runs every frame, but the !isDead test makes it act once per death; dieTime starts the
		// 2750 ms wait in roleDieMsg before the game-over dialog.
		if (enableSeparated && !motorEntiy.isDead) {
            playSounds(Resource.SOUNDTURE.DIE_SOUND);
			motorEntiy.roleDie();
			dieTime = System.currentTimeMillis();

		}
	}

	/**
	 * Order matters here. loadExtras supplies the level indexes that later steps read.
	 * loadSceneSize sets mTiledMapScale before loadTmxTiledMap multiplies by it. The CommonConst
	 * map sizes written there are used by startGame for the walls, camera bounds and ground
	 * strips.
	 */
	public GameScene(final F2FGameActivity pContext) {
		super(5, pContext);

		// Field initializers have already run by this point, so mStarLevel and scoreLevels were
		// sized with the previous STAR_NUM; initializeGameInfo reallocates mStarLevel with this
		// value.
		Const.STAR_NUM = 3;

		loadExtras();

		loadSceneSize();

		loadTmxTiledMap();

		loadHelpPreferences();

		loadScene();

		// set Level Statues
		lastTouchIndex = level + 1;
		// lastTouchIndex and lastSubTouchIndex get the 1-based level and the index of the
		// following sub-level.
		lastSubTouchIndex = insideIndex + 2;

		// startGame needs the CommonConst map sizes written by loadTmxTiledMap for the walls,
		// camera bounds and ground strips.
		startGame();
	}

	public void startGame() {
		// The first inside level starts with both wheels marked airborne, so throttle has no
		// effect until the contact listener sees the ground; other levels start as if both wheels
		// touch.
		if (insideIndex == 0) {
			frontWheelContact = false;
			behindWheelContact = false;
		} else {
			frontWheelContact = true;
			behindWheelContact = true;
		}
		// The physics world comes first because the walls, role, surfaces and ground all create
		// bodies in it, and the HUD must exist before iniParticle hands mHudMenu.mHud to
		// SnowParticle.
		initializePhysicsWorld();
		initializeHudScene();
		iniParticle();
		initPhysicsWall(this);
		initializeTileMap();
		iniTopRectangle();
		setSpeedUpPic(0, 0, this);

		iniTutorial();

		// Per-frame order: ground streaming, then the finish test, then the fall-off test;
		// pickups, sharing, death timing, the speed-up sprite, controls and distance run only
		// while neither has ended the run.
		updateHandler = new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// Runs on every frame, including after game over.
				updateGameCpa();

				if (!isGameOver) {

					updateLine();

					// checkPass returns true only on the frame that sets isPass; later frames fall
					// through to the normal updates so the bike can still roll into the right
					// wall.
					if (!checkPass()) {

						if (!checkGameOver()) {

							updateToolsList();

							checkSharePoint();
							roleDieMsg();

							if (motorEntiy != null) {
								motorEntiy.updateChaseShapePostion();

								showSpeedUpPic();
								disShowSpeedUpPic();
							}

							updateTouchEvents();
							separateRider();
							updateDistance();
						}
					}
				} else {
					// After a run ends, isUpdate set by the exit methods lets checkBackToUpScene
					// wait for the camera to return before tearing down.
					if (isUpdate)
						checkBackToUpScene();
				}
			}
		};
		registerUpdateHandler(updateHandler);
		// Only the first game of a session shows the image help; later ones show the text start
		// hint. Both dialogs lead to setStart or showStartLogo.
		if (isFirstPlayGame) {
			showHelpDialog();
		} else {
			showStartHint();
		}
	}

	@Override
	public void loadScene() {
		setOnSceneTouchListener(this);
		enableAccelerometerSensor();
	}

	public void iniParticle() {
		// The snow particle is attached to the HUD rather than the scene, so it needs mHudMenu
		// from initializeHudScene.
		if (PortConst.enableSnow) {
			iceParticle = new SnowParticle(this, mHudMenu.mHud,
					mContext.mResource
							.getTextureRegionByKey(Resource.TEXTURE.GAME_PARTICLE5.mKey),
					mRoleLayerIndex, false);
		}

		// Burst effects for collected gold and snowmen; the gold one is tinted yellow with
		// ColorInitializer(1, 1, 0).
		mScoreParticle = new BreakParticle(this, 
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_STONE_BOMB.mKey),
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_PARTICLE5.mKey), 
				mGoldLayerIndex, 1.3f, 0.6f, new ColorInitializer(1, 1, 0));
		mSnowParticle = new BreakParticle(this, 
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_STONE_BOMB.mKey),
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_PARTICLE5.mKey),
				mSnowLayerIndex, 2.3f, 1.0f, null);
	}

	public void iniTutorial() {
		// Only the first inside level gets a tutorial; with mTutorial null the start flow goes
		// straight to showStartLogo's countdown.
		if (insideIndex == 0) {
			BaseFont mFontCaption = mContext.commonResource
					.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
			String[] pHelpWord = new String[3];

			Resources res = mContext.getResources();
			pHelpWord[0] = res.getString(R.string.game_tutorial_slow_down);
			pHelpWord[1] = res.getString(R.string.game_tutorial_control);
			pHelpWord[2] = res.getString(R.string.game_tutorial_over);

			mTutorial = new MotoTutorial(mContext, this, pHelpWord,
					mFontCaption);

		}
	}

	public void iniTopRectangle() {
		// set Top Entity
		topRectangle = new Rectangle(0, 0, 5, 5);
		topRectangle.setVisible(false);
		// Kept at the origin so the camera, chasing it after a run, ends with its minimum corner
		// near (0, 0), which checkBackToUpScene waits for.
		getBottomLayer().addEntity(topRectangle);
	}

	public void changeChaseShape(boolean pIsStopGame) {
		// true turns the camera toward the origin rectangle; false follows the bike's chase shape
		// again.
		if (pIsStopGame) {
			mContext.getEngine().getCamera().setChaseShape(topRectangle);
		} else {
			mContext.getEngine().getCamera()
					.setChaseShape(motorEntiy.chaseShape);
		}
	}

	public void loadHelpPreferences() {
		// The global help flag is consumed on first read, so only the first scene built this
		// session sees isFirstPlayGame true.
		isFirstPlayGame = CommonConst.GAME_HELP_SHOW;
		if (isFirstPlayGame) {
			CommonConst.GAME_HELP_SHOW = false;
		}

		mContext.setGameInfo();
	}

	public boolean isChildSceneClick() {
		return isChildSceneClick;
	}

	@Override
	public void setChildSceneClick(boolean isChildSceneClick) {
		this.isChildSceneClick = isChildSceneClick;
	}

	@Override
	public void enableHud() {
		if (mHudMenu != null && mHudMenu.mHud != null) {
			mHudMenu.mHud.setVisible(true);
		}
	}

	@Override
	public void disableHud() {

		stopSound();

		if (mHudMenu != null && mHudMenu.mHud != null) {
			mHudMenu.mHud.setVisible(false);
		}
	}

	public void stopSound() {
		mContext.mResource.realseSound();
	}

	@Override
	public ContextMenuScene getmContextMenuScene() {
		return mContextMenuScene;
	}

	@Override
	public void clearContextMenu() {
		mContextMenuScene
				.clearContextMenu(F2FGameActivity.Status.GAME);
	}

	@Override
	public void showContextMenu() {
		// The HUD and sounds are turned off before the menu opens; the menu scene is built once
		// and reloaded on later openings.
		disableHud();
		// create the context menu on first use, reload it afterwards
		if (mContextMenuScene == null) {
			mContextMenuScene = new ContextMenuScene(mContext.getEngine()
					.getCamera(), mContext);
			setChildScene(mContextMenuScene, false, true, true);
		} else {
			mContextMenuScene.loadScene(false);
			setChildScene(mContextMenuScene, false, true, true);
		}
	}

	@Override
	public void backToUpMenu() {
		// hide the Hud menue
		disableHud();
		// Only sets flags; the actual teardown happens in replayGameBbyContext once the update
		// loop has moved the camera back to the origin.
		if (mHudMenu != null) {
			mHudMenu.destory();
		}
		// replayGameBbyContext treats "B" as a return to the sub-level options.
		outGameFlg = "B";
		isChildSceneClick = true;
		isGameOver = true;
		isUpdate = true;
		mMenuBackToUp = true;
	}

	public void showStartHint() {
		disableHud();

		BaseFont mFontCaption = mContext.commonResource
				.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		Resources res = mContext.getResources();
		String captionValue = res.getString(R.string.str_dynamic_dialog_1011);
		String strTitleRules = res.getString(R.string.str_eixt_title);
		String[] text = { captionValue };
		Font[] textFont = { mFontCaption };
		// The dialog's OK button leads to onTextDialogOKBtn, which starts the level while mStatus
		// is GAME_START_DIALOG.
		TextDialog dialog = new TextDialog(3, mContext
				.getEngine().getCamera(), strTitleRules, text, mFontCaption,
				textFont, null, null, mContext);
		setChildScene(dialog, false, true, true);

		mStatus = ChildSceneStatus.GAME_START_DIALOG;
	}

	@Override
	public void showHelpDialog() {
		disableHud();
		// Cancelling this dialog calls onImageDialogCancelBtn, which starts the run the first time
		// only.
		ImageDialog helpDialog = new ImageDialog(
				2, mContext.getEngine().getCamera(),
				null, 1.0f, mContext);
		setChildScene(helpDialog, false, true, true);
		mStatus = ChildSceneStatus.GAME_HELP_DIALOG;
	}

	public void showRedLight() {
	}

	public void playSounds(final Resource.SOUNDTURE pSoundType) {
		if (CommonConst.GAME_MUSIC_ON) {
            mContext.mResource.playSound(pSoundType);
		}
	}

	@Override
	public void onTextDialogCancelBtn() {
	}

	@Override
	public void onMenuBtn() {
		backToUpMenu();
	}

	@Override
	public void onReplayBtn() {
		rePlayGame();
	}

	@Override
	public void onNextLevelBtn() {

		// chkLevelLock decides whether the next level needs the CPA dialog first; its OK button
		// continues to setNextLevel and its cancel returns to the menu.
		if (chkLevelLock(level + 1, insideIndex + 2)) {
			showCPATextDialog(level + 1, insideIndex + 2, this);
		} else {
			setNextLevel();
		}
	}

	@Override
	public void onCPADialogOKBtn() {
		super.onCPADialogOKBtn();
		// After the base handling, mCPAStatus still being SHOW_DIALOG is the condition for moving
		// on.
		if (mCPAStatus == F2FScene.F2FCPASceneStatus.SHOW_DIALOG) {
			setNextLevel();
		}
	}

	@Override
	public void onCPADialogCancelBtn() {
		super.onCPADialogCancelBtn();
		backToUpMenu();
	}

	/**
	 * loadExtras reads this inside index when the next GameScene is built.
	 */
	public void setNextLevel() {
		// Same exit sequence as rePlayGame, but the stored inside index is advanced first, so
		// startNextLevel builds the following level.
		disableHud();
		stopSound();
		isChildSceneClick = true;
		isGameOver = true;
		isUpdate = true;
		mMenuBackToUp = true;
		outGameFlg = "N";
		mContext.getMGameInfo().setMInsideIndex(insideIndex + 1);
	}

	@Override
	public void rePlayGame() {
		// Only flags are set here; the camera return in checkBackToUpScene and then
		// replayGameBbyContext perform the restart.
		isChildSceneClick = true;
		isGameOver = true;
		disableHud();
		
		stopSound();
		
		isUpdate = true;
		mMenuBackToUp = true;
		outGameFlg = "R";

	}

	private void checkBackToUpScene() {
		if (mMenuBackToUp) {
			// The chase target is switched once; the smooth camera then glides toward topRectangle
			// over later frames.
			if (isFirstUpdateBack) {
				changeChaseShape(true);
				isFirstUpdateBack = false;
			}

			final float cameraMinX = mContext.getEngine().getCamera().getMinX();
			final float cameraMinY = mContext.getEngine().getCamera().getMinY();

			// Teardown starts only when the camera's minimum corner is within 5 units of the
			// origin, so the exit waits for the camera to scroll back.
			if (cameraMinX <= 5 && cameraMinY <= 5) {
				mMenuBackToUp = false;
				isUpdate = false;
				replayGameBbyContext();
			}
		}
	}

	/**
	 * Physics bodies, particles and the accelerometer are released before the scene is replaced,
	 * and touch binding is switched off so the old scene stops reacting.
	 */
	public void replayGameBbyContext() {
		disableHud();

		destroyBody();

		setTouchAreaBindingEnabled(false);

		// "R" from rePlayGame and "N" from setNextLevel both rebuild through startNextLevel; they
		// differ only in the inside index saved to the game info. Any other flag value stops after
		// teardown.
		if (outGameFlg.equals("R") || outGameFlg.equals("N")) {
			mContext.startNextLevel();
		} else if (outGameFlg.equals("B")) {
			mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
			mContext.resetGameScene();
		}
	}

	@Override
	public void onImageDialogCancelBtn() {
		// The isFirstPlayGame test lets the first cancel start the run; later cancels only restore
		// the HUD.
		isChildSceneClick = true;
		enableHud();
		if (isFirstPlayGame) {
			isFirstPlayGame = false;
			if (mTutorial != null) {
				setStart();
				showHelpWord(Const.HELP_TYPE.HELP_SPEED);
			} else {
				showStartLogo();
			}
		}
	}

	@Override
	public void onTextDialogOKBtn() {
		enableHud();
		// With a tutorial, the run starts at once and the first hint is shown; without one,
		// showStartLogo plays the countdown and calls setStart at its end.
		switch (mStatus) {
		case GAME_START_DIALOG:
			if (mTutorial != null) {
				setStart();
				showHelpWord(Const.HELP_TYPE.HELP_SPEED);
			} else {
				showStartLogo();
			}
			break;
		default:
			break;
		}

		isChildSceneClick = true;
	}
	
	/**
	 * Clearing isGameOver enables the update loop, the contact listener, touch and tilt; startTime
	 * is the base for getTimeScore. The ready sound is stopped here.
	 */
	public void setStart(){
		isGameOver = false;
		startTime = System.currentTimeMillis();
		touchTime = System.currentTimeMillis();
		playReadySound(false);
	}

	/**
	 * On any exception the error is logged and the indexes keep their previous values, zero for a
	 * new scene.
	 */
	private void loadExtras() {
		try {
			level = mContext.getMGameInfo().getMLevelIndex();
			subLevel = mContext.getMGameInfo().getMSubLevelIndex();
			insideIndex = mContext.getMGameInfo().getMInsideIndex();
		} catch (final Exception e) {
			Debug.e(e);
		}
	}

	/**
	 * Every branch takes CommonConst.RALE_SAMALL_VALUE; all map sizes and object positions below
	 * are multiplied by it.
	 */
	private void loadSceneSize() {
		if (isScaleFromRealSize) {
			mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
		} else {
			if (CommonConst.CAMERA_WIDTH > CommonConst.CAMERA_MAX_WIDTH
					&& CommonConst.CAMERA_HEIGHT > CommonConst.CAMERA_MAX_HEIGHT) {
				mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
			} else {
				mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
			}
		}
	}

	/**
	 * Layer 2 of the map supplies the spawn tiles and the map size; layers 0 and 1 are drawn
	 * behind and layer 3 in front.
	 */
	private void loadTmxTiledMap() {

		mTMXTiledMap = mContext.mResource
				.getTmxTiledMapByKey(Resource.TILEDMAP.TILEDMAP.mKey);

		// get TMXLayers from TMXTiledMap
		tmxLayer = mTMXTiledMap.getTMXLayers().get(2);
		// get TMXTiledMap static value
		CommonConst.MAP_ARRAY_Y = mTMXTiledMap.getTileRows();
		CommonConst.MAP_ARRAY_X = mTMXTiledMap.getTileColumns();
		// The globals feed later steps; for example a 3200x640 tile layer with scale 1.5 gives
		// MAP_WIDTH 4800 and MAP_HEIGHT 960.
		CommonConst.MAP_TILE_WIDTH = mTMXTiledMap.getTileWidth() * mTiledMapScale;
		CommonConst.MAP_TILE_HEIGHT = mTMXTiledMap.getTileHeight() * mTiledMapScale;
		// get TMXLayer static value
		CommonConst.MAP_WIDTH = tmxLayer.getWidth() * mTiledMapScale;
		CommonConst.MAP_HEIGHT = tmxLayer.getHeight() * mTiledMapScale;

	}

	private void initializeTileMap() {
		// Background layers are added first and the foreground last, so entities created in
		// between sit between them.
		setBackgroundLayer();
		initializeGameEntity();
		setForegroundLayer();
	}

	private void setBackgroundLayer() {
		// Without a custom background, a camera-sized sprite in a parallax background with zero
		// parallax speed fills the view.
		if (!PortConst.enableCustomBackGround) {

			parallaxBackground = new ParallaxBackground2d(0, 0, 0);

			TextureRegion textureRegion = mContext.mResource
					.getTextureRegionByKey(Resource.TEXTURE.GAME_BACKGROUND.mKey);

			parallaxBackground
					.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
							0, 0, new Sprite(0, 0,
									CommonConst.CAMERA_WIDTH,
									CommonConst.CAMERA_HEIGHT, textureRegion),
							true, false, true));

			parallaxBackground.setParallaxValue(0, 0);
			setBackground(parallaxBackground);
		} else {
			backgroundEntity = new BackGroundEntity(mContext, this,
					mTiledMapScale);
		}

		final TMXLayer backgroundLayer = mTMXTiledMap.getTMXLayers().get(0);
		backgroundLayer.setScale(mTiledMapScale);
		backgroundLayer.setScaleCenter(0, 0);
		getBottomLayer().addEntity(backgroundLayer);

		final TMXLayer backgroundLayer2 = mTMXTiledMap.getTMXLayers().get(1);
		// The second background layer is checked for null before use; the first is used directly.
		if (backgroundLayer2 != null) {
			backgroundLayer2.setScale(mTiledMapScale);
			backgroundLayer2.setScaleCenter(0, 0);
			getBottomLayer().addEntity(backgroundLayer2);
		}
	}

	private void setForegroundLayer() {
		final TMXLayer foregroundLayer = mTMXTiledMap.getTMXLayers().get(3);
		foregroundLayer.setScale(mTiledMapScale);
		foregroundLayer.setScaleCenter(0, 0);
		getTopLayer().addEntity(foregroundLayer);
	}

	private void initializeGameEntity() {

		// Rows and columns come from loadTmxTiledMap, so this must run after it.
		for (int i = 0; i < CommonConst.MAP_ARRAY_Y; i++) {
			for (int j = 0; j < CommonConst.MAP_ARRAY_X; j++) {

				final TMXTile pTMXtile = tmxLayer.getTMXTile(j, i);
				int type = pTMXtile.getGlobalTileID();
				// A global tile ID of 0 is an empty cell in the TMX format and is skipped.
				if (type > 0) {
					TMXProperties<TMXTileProperty> tmxTilePropertes = mTMXTiledMap
							.getTMXTileProperties(type);
					if (tmxTilePropertes != null) {

						HashMap<String, String> properties = new HashMap<String, String>();
						for (int k = 0; k < tmxTilePropertes.size(); k++) {
							TMXTileProperty tmxObjPro = tmxTilePropertes.get(k);
							properties.put(tmxObjPro.getName(),
									tmxObjPro.getValue());
						}

						String tileType = properties
								.get(Const.TileProperty.TYPE);

						// Tiles whose TYPE property is missing or empty are ignored; SCORE is
						// parsed without a catch, so a missing or non-numeric score throws here.
						if (tileType == null || tileType.equals("")) {
							continue;
						}

						if (tileType.equals(Const.TileProperty.SNOWMAN)) {
							int goldValue = Integer
									.parseInt(properties
											.get(Const.TileProperty.SCORE));
							snowPointList.add(new TilePoint(pTMXtile
									.getTileX() * mTiledMapScale, pTMXtile
									.getTileY() * mTiledMapScale, goldValue,
									pTMXtile.getTextureRegion()));
						} else if (tileType.equals(Const.TileProperty.GOLD)) {
							int goldValue = Integer
									.parseInt(properties
											.get(Const.TileProperty.SCORE));
							goldPointList.add(new TilePoint(pTMXtile
									.getTileX() * mTiledMapScale, pTMXtile
									.getTileY() * mTiledMapScale, goldValue,
									pTMXtile.getTextureRegion()));
						}
					}
				}
			}
		}

		// Object groups route by name to the role, surfaces, game info, dialogs and share points;
		// unmatched names are skipped.
		float pX, pY, pWidth, pHeight;
		int dType;
		for (int i = 0; i < mTMXTiledMap.getTMXObjectGroups().size(); i++) {
			TMXObjectGroup tmxObjGroup = mTMXTiledMap.getTMXObjectGroups().get(
					i);

			for (int j = 0; j < tmxObjGroup.getTMXObjects().size(); j++) {

				TMXObject tmxObj = tmxObjGroup.getTMXObjects().get(j);

				String objName = tmxObj.getName();
				String objType = tmxObj.getType();

				if (objName.equals(Const.NAME.ROLE)) {
					initializeRole(tmxObj, mRoleLayerIndex);
				} else if (objName.equals(Const.NAME.SURFACE)) {
					initializeSurface(tmxObj);
				} else if (objName.equals(Const.NAME.GAMEINFO)) {
					initializeGameInfo(tmxObj);
				} else if (objName.equals(Const.NAME.DYNAMIC_DIALOG)) {
					// A dialog object whose type is not an integer is skipped silently.
					try {
						dType = Integer.parseInt(objType);
						pX = tmxObj.getX() * mTiledMapScale;
						pY = tmxObj.getY() * mTiledMapScale;
						pWidth = tmxObj.getWidth() * mTiledMapScale;
						pHeight = tmxObj.getHeight() * mTiledMapScale;
						DynamicDialog dd = new DynamicDialog(dType, pX, pY,
								pWidth, pHeight);
						mDynamicDialog.add(dd);

					} catch (final Exception e) {
					}
				} else if (objName.equals(Const.NAME.SHAREPOINT)) {
					pX = tmxObj.getX() * mTiledMapScale;
					pY = tmxObj.getY() * mTiledMapScale;
					pWidth = tmxObj.getWidth() * mTiledMapScale;
					pHeight = tmxObj.getHeight() * mTiledMapScale;
					shareList.add(new ShareEntity(this, pX, pY, pWidth, pHeight));
				}
			}
		}

		// Surfaces are built only after every object is read, so the elasticity and friction
		// parsed from the role object apply whatever order the objects come in.
		int nCount = mSurfaceList.size();
		for (int i = 0; i < nCount; i++) {
			mSurfaceList.get(i).createSurface(mElasticity, mFriction);
		}


		// The ground and the pickup pools follow the surfaces; createToolsList needs the spawn
		// points collected in the tile scan above.
		createGround(this);
		createToolsList();
	}

	public void checkSharePoint() {
		// The bounding-box collidesWith test comes first, then checkCollides narrows it by 15
		// scaled units of overlap before a photo point triggers.
		if (Utils.checkEnableCapture()) {

			if (motorEntiy.isDead) {
				return;
			}

			final BaseRectangle roleSpr = motorEntiy.mMotorcycle;
			for (int i = 0; i < shareList.size(); i++) {
				// A share area with isShare set is skipped; the first matching area opens the
				// share entity and the loop stops, so at most one per frame.
				if (roleSpr != null
						&& !shareList.get(i).isShare
						&& shareList.get(i).shareRect.collidesWith(roleSpr)
						&& checkCollides(roleSpr, shareList.get(i).shareRect,
								15 * CommonConst.RALE_SAMALL_VALUE)) {

					// The HUD hidden here is restored in onCloseShare when the share entity
					// closes.
					disableHud();

					playSounds(Resource.SOUNDTURE.CAMERA_SOUND);
					
					shareList.get(i).showShareEntity(this,
							mContext.getEngine().getCamera(), mContext, 4);

					break;
				}
			}
		}
	}

	private void initializePhysicsWorld() {
		final int stepSecond = Const.StepsPerSecond;
		// Gravity is (0, GRAVITY_EARTH), pulling toward larger y, which is down on screen. Sleep
		// is disabled, and the velocity and position iteration counts equal the steps per second.
		mPhysicsWorld = new FixedStepPhysicsWorld(stepSecond, mImpulse.set(
				0, SensorManager.GRAVITY_EARTH), false, stepSecond, stepSecond);
		registerUpdateHandler(mPhysicsWorld);

		mPhysicsWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(final Contact contact) {
				// Both callbacks do nothing while isGameOver is true, so wheel flags and life loss
				// only change during play.
				if (!isGameOver) {
					checkContact(contact);
					checkLoadSurface(contact);
				}
			}

			@Override
			public void endContact(final Contact contact) {
				if (!isGameOver) {
					checkUnLoadSurface(contact);
				}
			}

			@Override
			public void preSolve(final Contact contact, final Manifold oldManifold) {
			}

			@Override
			public void postSolve(final Contact contact, final ContactImpulse impulse) {
			}
		});
	}

	public void roleDieMsg() {

		// isDead makes the dialog open once; the 2750 ms delay after separateRider leaves the
		// death animation visible before the dialog.
		if (isDead) {
			return;
		}

		if (motorEntiy != null && motorEntiy.isDead && dieTime != 0) {
			if (System.currentTimeMillis() - dieTime > 2750) {
				isDead = true;
				showGameoverDialog(false);
			}
		}
	}

	/**
	 * Bodies are told apart by their user data strings. A hit between the tag "5" and tag "0" on a
	 * surface or box costs a life, and any bike body touching wallBody ends the run as a pass.
	 */
	public void checkContact(final Contact contact) {

		if (contact == null || contact.getFixtureA() == null
				|| contact.getFixtureB() == null
				|| contact.getFixtureA().getBody() == null
				|| contact.getFixtureB().getBody() == null) {
			return;
		}
		final Body body1 = contact.getFixtureA().getBody();
		final Body body2 = contact.getFixtureB().getBody();

		// On the last life the hit only sets enableSeparated and returns, so the wall check below
		// is skipped for this contact.
		if (!isPass && !motorEntiy.isDead && checkSurfaceBody(body1, body2, "0")) {

			if (motorEntiy.lifeNum <= 1) {
				enableSeparated = true;
				return;
			}

			motorEntiy.lifeNum--;

			// The bike is marked dead before setRoleLifeUp, so the box check below and the wall
			// check are skipped for this same contact.
			motorEntiy.isDead = true;

			motorEntiy.setRoleLifeUp();
		}

		if (!isPass && !motorEntiy.isDead && checkBoxBody(body1, body2, "0")) {
			if (motorEntiy.lifeNum <= 1) {
                enableSeparated = true;
				return;
			}

			motorEntiy.lifeNum--;

			motorEntiy.isDead = true;

			motorEntiy.setRoleLifeUp();
		}

		// The wall check needs the bike alive; checkBodyCollide accepts either fixture order.
		if (!motorEntiy.isDead && (checkBodyCollide(body1, body2, wallBody, motorEntiy.roleBody) //check wall roleBody
				|| checkBodyCollide(body1, body2, wallBody, motorEntiy.mMotoBody) //check wall motorcycle body
				|| checkBodyCollide(body1, body2, wallBody, motorEntiy.mWheelBody1) //check wall Wheel1
				|| checkBodyCollide(body1, body2, wallBody, motorEntiy.mWheelBody2))) { //check wall Wheel2
			showGameoverDialog(true);
		}
	}

	/**
	 * True when the two contact bodies are the two targets, in either order.
	 */
	private boolean checkBodyCollide(final Body body1, final Body body2, final Body targetBody1, final Body targetBody2){
		return (body1.equals(targetBody1) && body2.equals(targetBody2)) || (body2.equals(targetBody1) && body1.equals(targetBody2));
	}

	/**
	 * Tags "2" and "3" against a surface or box set the front and rear wheel flags;
	 * checkUnLoadSurface clears them on endContact.
	 */
	public void checkLoadSurface(final Contact contact) {
		if (contact == null || contact.getFixtureA() == null
				|| contact.getFixtureB() == null
				|| contact.getFixtureA().getBody() == null
				|| contact.getFixtureB().getBody() == null) {
			return;
		}

		final Body body1 = contact.getFixtureA().getBody();
		final Body body2 = contact.getFixtureB().getBody();

		// Each wheel has one flag, so when a wheel leaves one surface while still touching
		// another, its flag is still cleared.
		if (motorEntiy != null
				&& (checkSurfaceBody(body1, body2, "2") || checkBoxBody(body1,
						body2, "2"))) {
			frontWheelContact = true;
		}
		if (motorEntiy != null
				&& (checkSurfaceBody(body1, body2, "3") || checkBoxBody(body1,
						body2, "3"))) {
			behindWheelContact = true;
		}
	}

	public void checkUnLoadSurface(final Contact contact) {
		if (contact == null || contact.getFixtureA() == null
				|| contact.getFixtureB() == null
				|| contact.getFixtureA().getBody() == null
				|| contact.getFixtureB().getBody() == null) {
			return;
		}

		final Body body1 = contact.getFixtureA().getBody();
		final Body body2 = contact.getFixtureB().getBody();

		if (motorEntiy != null
				&& (checkSurfaceBody(body1, body2, "2") || checkBoxBody(body1,
						body2, "2"))) {
			frontWheelContact = false;
		}

		if (motorEntiy != null
				&& (checkSurfaceBody(body1, body2, "3") || checkBoxBody(body1,
						body2, "3"))) {
			behindWheelContact = false;
		}
	}

	/**
	 * Zero or negative rotation scores add nothing and show no text.
	 */
	public void setScoreByRotation(int pScore) {
		if (pScore > 0) {
			mScore += pScore;
			if (mHudMenu != null) {
				mHudMenu.setScore(mScore);
			}

			createTextAddScore("+" + String.valueOf(pScore),
					motorEntiy.mMotorcycle.getX()
							+ motorEntiy.mMotorcycle.getWidth() / 2,
					motorEntiy.mMotorcycle.getY()
							+ motorEntiy.mMotorcycle.getHeight() / 2);
		}
	}

	/**
	 * Shows the rotation score text and moves it to the HUD score.
	 */
	private void createTextAddScore(String pPoint, float pX, float pY) {

		// The text lives in the scene's top layer, so positions are in world coordinates: it
		// starts at the camera centre.
		final float cameraMinX = mContext.getEngine().getCamera().getMinX();
		final float cameraMinY = mContext.getEngine().getCamera().getMinY();

        final float cameraWidth = mContext.getEngine().getCamera().getWidth();
        final float cameraHeight = mContext.getEngine().getCamera().getHeight();

        float centerX = cameraMinX + cameraWidth / 2;
        float centerY = cameraMinY + cameraHeight / 2;

		mTextRotationScore.setText(pPoint);
		mTextRotationScore.setVisible(true);
		mTextRotationScore.setPosition(centerX, centerY);
		mTextRotationScore.clearShapeModifiers();

        // The target is the HUD score text's position shifted by the camera's minimum corner, plus
        // the text height and 2 scaled units, so the text ends just below the score.
        float toPX = mContext.getEngine().getCamera().getMinX()
                + mHudMenu.scoreText.getX();
        float toPY = mContext.getEngine().getCamera().getMinY()
                + mHudMenu.scoreText.getY()
                + mHudMenu.scoreText.getHeight()
                + 2 * CommonConst.RALE_SAMALL_VALUE;

		// Over 0.8 s the text moves, fades from 1 to 0.05 and scales from 0.5 to 0.8; the listener
		// hides it when the parallel modifier ends.
		mTextRotationScore.addShapeModifier(new ParallelShapeModifier(
				new IShapeModifier.IShapeModifierListener() {
					@Override
					public void onModifierFinished(IModifier<IShape> pModifier,
							IShape pItem) {
						mTextRotationScore.setVisible(false);
					}
				},
				 new MoveModifier(0.8f, centerX, toPX, centerY, toPY),
				 new AlphaModifier(0.8f, 1, 0.05f),
				new ScaleModifier(0.8f, 0.5f, 0.8f)));
	}

	/**
	 * check Pass Game
	 */
	public boolean checkPass() {
		// Passing is tested only once; after isPass is set this always returns false.
		if (!isGameOver && !isPass && motorEntiy != null
				&& motorEntiy.mMotorcycle != null && gameOverRect != null) {
			// The bike passes when its right edge reaches the left edge of gameOverRect; this only
			// sets isPass and plays a sound, and the dialog comes from the wall contact.
			if (motorEntiy.mMotorcycle.getX()
					+ motorEntiy.mMotorcycle.getWidth() >= gameOverRect.getX()) {
				isPass = true;
                playSounds(Resource.SOUNDTURE.SOUND_PASSLEVEL);


				return true;
			}
		}

		return false;
	}

	/**
	 * check Game Over Game
	 */
	public boolean checkGameOver() {
		boolean retValue = false;
		if (!isGameOver && motorEntiy != null
				&& motorEntiy.mMotorcycle != null) {
			// The run fails when the bike's bottom edge reaches MAP_HEIGHT, meaning it fell below
			// the map.
			if (motorEntiy.mMotorcycle.getY()
					+ motorEntiy.mMotorcycle.getHeight() >= CommonConst.MAP_HEIGHT) {
				showGameoverDialog(false);
				retValue = true;
			}
		}
		return retValue;
	}

	/**
	 * check Surface Body
	 */
	private boolean checkSurfaceBody(Body body1, Body body2, String pBodyType) {
		// True when one body carries the tag "5" and the other pBodyType, in either order; bodies
		// without user data never match. The user data is cast to String, so it must hold strings.
		return (body1.getUserData() != null && body2.getUserData() != null)
				&& ((((String) body1.getUserData()).equals("5") && ((String) body2
						.getUserData()).equals(pBodyType)) || (((String) body1
						.getUserData()).equals(pBodyType) && ((String) body2
						.getUserData()).equals("5")));
	}

	/**
	 * Same test as checkSurfaceBody with the tag "4" instead of "5".
	 */
	private boolean checkBoxBody(Body body1, Body body2, String pBodyType) {
		return (body1.getUserData() != null && body2.getUserData() != null)
				&& ((((String) body1.getUserData()).equals("4") && ((String) body2
						.getUserData()).equals(pBodyType)) || (((String) body1
						.getUserData()).equals(pBodyType) && ((String) body2
						.getUserData()).equals("4")));
	}

	private void initPhysicsWall(final Scene pScene) {

		// Walls span the full map height; the extra 10 units put the right wall at MAP_WIDTH + 5
		// and the left one at -5, both 2 units thick.
		final float width = CommonConst.MAP_WIDTH + 10;
		final float height = CommonConst.MAP_HEIGHT;

		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(5, 0,
				0);

		// The rectangles are never added to a layer; they only give PhysicsFactory the box size
		// and position.
		Rectangle left = new Rectangle(-5, 0, 2, height);
		Rectangle right = new Rectangle(width - 5, 0, 2, height);

		PhysicsFactory.createBoxBody(mPhysicsWorld, left,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		left.setAlpha(0);

		// The wall fixtures have density 5 and no elasticity or friction, so the bike slides along
		// them without bouncing.
		wallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, right,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		right.setAlpha(0);

	}

	private void initializeHudScene() {

		final BaseFont fontHud = mContext.mResource.getBaseFontByKey(Resource.FONT.TIME_FONT.mKey);

		mHudMenu = new HudMenu(mContext, fontHud, this, 0, 0);

		mHudMenu.mEnableLife = false;

		mHudMenu.createHud();

		// The HUD's time text is reused to show the distance, starting at 0m.
		mHudMenu.remainTimeText.setText("0m", true);

		mHudMenu.mLevelLabel.setPosition(mHudMenu.mLevelLabel.getX(),
                mHudMenu.mLevelLabel.getY() + 3
						* CommonConst.RALE_SAMALL_VALUE);

		// The rotation text is created hidden; createTextAddScore shows and animates it.
		mTextRotationScore = new ChangeableText(0, 0, mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_PLAY.mKey),
				"00000");

		mTextRotationScore.setVisible(false);

		getTopLayer().addEntity(mTextRotationScore);
	}

	@Override
	public void handleTouchEvent(ArrayList<TouchEvent> touchEvents) {

		// Touches are ignored while the game is over; the loop also stops as soon as isGameOver
		// turns true.
		for (int i = 0; i < touchEvents.size()
				&& !isGameOver; ++i) {

			if (touchEvents.get(i).getAction() == TouchEvent.ACTION_DOWN) {

				if (!mGrabbed) {
					mGrabbed = true;
					boolean isSpeedUp = false;
					// A touch right of the rider's x means throttle, left means brake.
					if (touchEvents.get(i).getX() > motorEntiy.rider.getX()) {
						isSpeedUp = true;
					}

					isKeyDown = true;
					enableSpeedUp = isSpeedUp;

					// Throttle plays its sound only with a wheel on the ground; during the
					// tutorial a throttle tap after the speed hint moves on to the slow-down hint.
					if (isSpeedUp && !motorEntiy.isDead
							&& (behindWheelContact || frontWheelContact)) {
						playSpeedUpSound(true, true);
						if (lastHelpType == Const.HELP_TYPE.HELP_SPEED) {
							showHelpWord(Const.HELP_TYPE.HELP_SLOWDOWN);
						}
					} else if (!isSpeedUp && !motorEntiy.isDead) {
						// A brake tap after the slow-down hint moves on to the control hint.
						if (lastHelpType == Const.HELP_TYPE.HELP_SLOWDOWN) {
							showHelpWord(Const.HELP_TYPE.HELP_CONROL);
						}
						playSpeedUpSound(false, false);
                        mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_END_SOUND);
						// The brake sound plays only if a wheel is down and both motors are still
						// turning.
						if ((behindWheelContact || frontWheelContact)
								&& motorEntiy.mMotoBody != null
								&& motorEntiy.mMotor1 != null
								&& motorEntiy.mMotor2 != null
								&& motorEntiy.mMotor1.getMotorSpeed() != 0
								&& motorEntiy.mMotor2.getMotorSpeed() != 0) {
							playSounds(Resource.SOUNDTURE.BRAKEUP_SOUND);
						}
					}
				}

			} else if (touchEvents.get(i).getAction() == TouchEvent.ACTION_UP) {
				// Release ends the press: throttle is cut, and the throttle loop sound is stopped
				// with its end sound if it was playing.
				if (mGrabbed) {
					isKeyDown = false;
					touchTime = System.currentTimeMillis();
					enableSpeedUp = false;
					mGrabbed = false;

					if (motorEntiy != null) {
						motorEntiy.setSpeededDown();
					}

					playSpeedUpSound(false, true);
				}

			}
		}
	}

	public void updateTouchEvents() {
		// Applies the held press every frame. Brake keeps throttle off and plays the brake sound
		// while the rear motor joint turns faster than 1.5 either way.
		if (isKeyDown && motorEntiy != null) {
			if (!enableSpeedUp && !motorEntiy.isDead) {

                motorEntiy.setSpeededUp(enableSpeedUp);
				playSpeedUpSound(false, false);
                mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_END_SOUND);
				if (motorEntiy.mMotor1.getJointSpeed() > 1.5f
						|| motorEntiy.mMotor1.getJointSpeed() < -1.5f) {
					playSounds(Resource.SOUNDTURE.BRAKEUP_SOUND);
				}
			} else if (enableSpeedUp && !motorEntiy.isDead) {
				// Throttle is applied only while a wheel touches the ground; in the air the bike
				// is slowed down instead.
				if (behindWheelContact || frontWheelContact) {
					motorEntiy.setSpeededUp(enableSpeedUp);
				} else {
					if (motorEntiy != null) {
						motorEntiy.setSpeededDown();
					}
				}
			}
		}
	}

	/**
	 * Creates the motorcycle and rider from the role object of the map.
	 * 
	 * @param pTmxObj
	 * @param pLayerIndex
	 */
	public void initializeRole(final TMXObject pTmxObj, int pLayerIndex) {

		// Properties are copied into a map so each can be looked up by name.
		HashMap<String, String> properties = new HashMap<String, String>();
		for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {
			TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties()
					.get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}

		final float PX = pTmxObj.getX() * mTiledMapScale;
		final float PY = pTmxObj.getY() * mTiledMapScale;

		// Parsing is sequential, so if one property is missing or malformed the values parsed
		// before it are kept, and the rest keep their defaults; the error is only logged.
		try {
			acceleration = Float.parseFloat(properties
					.get(Const.NAME.ACCELERATION));
			force = Float.parseFloat(properties.get(Const.NAME.FORCE));
			maxSpeed = Float.parseFloat(properties.get(Const.NAME.MAXSPEED));

			mDensity = Float.parseFloat(properties.get(Const.NAME.DENSITY));
			mElasticity = Float.parseFloat(properties
					.get(Const.NAME.ELASTICITY));

			mFriction = Float
					.parseFloat(properties.get(Const.NAME.FRICTION));

			mFriction = 0.75f;

		} catch (Exception e) {
			Log.e("initializeRole_Error", e.toString());
		}

		// The role's bodies are created in mPhysicsWorld, so initializePhysicsWorld must have run.
		motorEntiy = new RoleEntity(mPhysicsWorld, PX, PY, this, pLayerIndex,
				mTiledMapScale, maxSpeed, acceleration, force, mDensity,
				mElasticity, mFriction);

		motorEntiy.createMotor(mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_MOTORCYCLE.mKey),
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_WHEEL.mKey),
						mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_RIEDER.mKey),
						mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_PARTICLE4.mKey),
                mContext.mResource .getTextureRegionByKey(Resource.TEXTURE.GAME_PARTICLE5.mKey));
		motorEntiy.setExplosion(mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_EXPLOSION.mKey));

		((SmoothCamera) mContext.getEngine().getCamera()).setBounds(0,
				CommonConst.MAP_WIDTH, 0, CommonConst.MAP_HEIGHT);
		((SmoothCamera) mContext.getEngine().getCamera())
				.setMaxVelocityX(CommonConst.MAP_WIDTH);
		((SmoothCamera) mContext.getEngine().getCamera())
				.setMaxVelocityY(CommonConst.MAP_HEIGHT);
		((SmoothCamera) mContext.getEngine().getCamera()).setBoundsEnabled(true);

		// The camera bounds set above keep it inside the map. The start view is shifted 150 scaled
		// pixels left, and startPX becomes the zero point for the distance display.
		mContext.getEngine().getCamera()
				.setChaseShape(motorEntiy.chaseShape);

		mContext.getEngine().getCamera().setCenter(
				mContext.getEngine().getCamera().getCenterX()
                - 150 * CommonConst.RALE_SAMALL_VALUE,
				mContext.getEngine().getCamera().getCenterY());

		// Read after createMotor, which must have created mMotoBody.
		startPX = motorEntiy.mMotoBody.getWorldCenter().x;
	}

	public void initializeSurface(final TMXObject pTmxObj) {

		HashMap<String, String> properties = new HashMap<String, String>();

		for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {
			TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties()
					.get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}

		// Type "A" marks a triangle; its ISLEFTANGLE property is compared with "Y", and a missing
		// property leaves it false after logging.
		final boolean isTriangle = pTmxObj.getType().equals("A");
		final String objType = pTmxObj.getType();
		final float PX = pTmxObj.getX() * mTiledMapScale;
		final float PY = pTmxObj.getY() * mTiledMapScale;
		final float Width = pTmxObj.getWidth() * mTiledMapScale;
		final float Height = pTmxObj.getHeight() * mTiledMapScale;

		float density = 0;
		float friction = 0.3f;
		float elasticity = 0.15f;

		boolean enableMove = false;
		boolean isLeftAngle = false;

		if (isTriangle) {
			try {
				isLeftAngle = properties.get(Const.NAME.ISLEFTANGLE)
						.equals("Y");
			} catch (Exception e) {
				Log.e("f2f_GameScene_initializeSurface_error", e.toString());
			}
		}

		// The PASS object becomes only the invisible finish rectangle and gets no physics body.
		if (objType.equals(Const.NAME.PASS)) {
			gameOverRect = new Rectangle(PX, PY, Width, Height);

			gameOverRect.setVisible(false);
			getTopLayer().addEntity(gameOverRect);

		} else {

			if (isTriangle && isLeftAngle) {
				nCountRatetion += Const.RatetionValue;
			}

			// Every surface gets density 0, elasticity 0.15 and friction 0.3 here; createSurface
			// later receives mElasticity and mFriction.
			SurfaceEntity surfaceEntity = new SurfaceEntity(mPhysicsWorld, PX,
					PY, Width, Height, density, elasticity, friction, this,
					isTriangle, isLeftAngle, enableMove);
			mSurfaceList.add(surfaceEntity);
		}
	}

	public void initializeGameInfo(final TMXObject pTmxObj) {
		HashMap<String, String> properties = new HashMap<String, String>();
		for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {
			TMXObjectProperty tmxObjPro = pTmxObj.getTMXObjectProperties()
					.get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}

		// The array is reallocated with the current Const.STAR_NUM. A missing star property makes
		// split throw, since levelStar would be null.
		mStarLevel = new int[Const.STAR_NUM];
		String levelStar = properties.get(Const.NAME.PROPERTY_STAR_LEVEL);
		scoreLevels = levelStar.split(TablePath.SEPARATOR_ITEM_0);
	}

	public void setLevelStar() {
		// If the split gave a different count than STAR_NUM, mStarLevel keeps its previous values,
		// zeros after initializeGameInfo.
		if(scoreLevels!=null &&scoreLevels.length==Const.STAR_NUM){
			for (int k = 0; k < Const.STAR_NUM; k++) {
				// Each entry is a percentage of maxScoreValue: with "30", "60", "90" and 500
				// points spawned, the thresholds are 150, 300 and 450.
				mStarLevel[k] = (int) ((Integer.parseInt(scoreLevels[k]) / 100.f) * maxScoreValue);
			}
		}
	}

	/**
	 * add child scene GAME OVER_DIALOG
	 */
	public void showGameoverDialog(boolean pIsPass) {

		// These two run on every call, even when the dialog was already shown; the rest runs once
		// because isGameOver is set inside.
		disableHud();

		setLevelStar();

		if (!isGameOver) {

			isGameOver = true;

			// Turning the camera to the origin starts the glide that checkBackToUpScene later
			// waits for.
			changeChaseShape(true);

			if (pIsPass) {
                playSounds(Resource.SOUNDTURE.SOUND_PASSLEVEL);
			}

			mContext.getMGameInfo().getMaxLevelScoreByIndex(level, subLevel,
					insideIndex);

			// The result is saved before the best score is read, so the dialog's best score
			// includes this run.
			saveGameInfo(mScore, pIsPass);

			int maxScore = mContext.getMGameInfo().getMaxLevelScoreByIndex(
					level, subLevel, insideIndex);

			mStatus = ChildSceneStatus.GAME_NEXLLEVEL;

			boolean isThreeBtn = true;

			// Only two buttons are offered on a failed run or on the last inside level of the
			// mode.
			if (insideIndex == PortConst.LevelInfo[Const.GAME_MODEID][0] - 1
					|| !pIsPass) {
				isThreeBtn = false;
			}

			// The title joins the 1-based level and inside level, for example level 0 and inside
			// index 2 give "1-3".
			GameOverDialog dialog = new GameOverDialog(mContext.getEngine()
					.getCamera(), mContext, isThreeBtn, pIsPass,
					String.valueOf(level + 1) + "-"
							+ String.valueOf(insideIndex + 1), maxScore,
					mScore, false,
					mContext.getMGameInfo()
							.getStarClassification(mStarLevel, mScore),
					mContext.getMGameInfo().getStarClassification(mStarLevel,
							maxScore));

			setChildScene(dialog, false, true, true);
		}
	}

	private void saveGameInfo(int pScoreValue, boolean pIsPass) {
		// Only a pass is saved: score, star count, any unlocked group of sub-levels, and then the
		// game info.
		if (pIsPass) {

			mContext.getMGameInfo().updateScoreByIndex(level, subLevel,
					insideIndex, pScoreValue);
			int star = mContext.getMGameInfo().getStarClassification(
					mStarLevel, pScoreValue);
			mContext.getMGameInfo().updateStarByIndex(level, subLevel,
					insideIndex, star);

			// A group is unlocked when this level closes a group of subLevelArrawCount levels,
			// other than index 0, or when enableUnlockLevel reports enough scored levels.
			if ((insideIndex != 0 && ((insideIndex + 1) % PortConst.subLevelArrawCount == 0))
					|| enableUnlockLevel(insideIndex,
							PortConst.subLevelArrawCount)) {

				int starLevelIndex;
				// Example with subLevelArrawCount 5: insideIndex 4 gives 5 and enables 5 to 9;
				// insideIndex 2 with the unlock rule gives (3 / 5 + 1) * 5 = 5, the same group.
				if ((insideIndex + 1) % PortConst.subLevelArrawCount == 0) {
					starLevelIndex = insideIndex + 1;
				} else {
					starLevelIndex = ((insideIndex + 1)
							/ PortConst.subLevelArrawCount + 1)
							* PortConst.subLevelArrawCount;
				}

				for (int i = 0; i < PortConst.subLevelArrawCount; i++) {
					mContext.getMGameInfo().updateEnableByIndex(level,
							subLevel, starLevelIndex + i, true);
				}
			}

			mContext.getMGameInfo().saveGameInfo(mContext);
		}
	}

	public boolean enableUnlockLevel(int pInsideIndex, int pArraCount) {
		// Integer division picks the group; with pInsideIndex 4 and pArraCount 5, rateValue is 1
		// and the loop checks indexes 5 through 10, stopping at the list's end.
		int rateValue = (pInsideIndex + 1) / pArraCount;
		ArrayList<LevelEntity> levelList = mContext
				.getMGameInfo().getLevelInfoByModeID(Const.GAME_MODEID);
		int nCount = 0;

		// Counts the levels in range with a best score above zero and returns true as soon as the
		// count reaches PortConst.unLockLevel.
		for (int i = rateValue * pArraCount; i < (rateValue * pArraCount
				+ pArraCount + 1); i++) {
			if (i < levelList.size()) {
				if (levelList.get(i).getLevelScoreMax() > 0) {
					nCount++;
				}

				if (nCount >= PortConst.unLockLevel) {
					return true;
				}
			}
		}
		return false;
	}

	private void updateDistance() {
		// Distance is the truncated difference of physics x from startPX; for example 45.9 minus
		// 3.2 shows "42m". It updates only while alive, when non-negative and when it changed.
		float pX = motorEntiy.mMotoBody.getWorldCenter().x;

		int distance = (int) (pX - startPX);
		if (!motorEntiy.isDead && distance >= 0 && distance != mMeter) {
			mHudMenu.remainTimeText.setText(String.valueOf(distance) + "m",
					true);
			mMeter = distance;
		}
	}

	private void destroyBody() {

		// Particles go first, then the role, surfaces and ground segments, and finally the physics
		// world and accelerometer are unregistered.
		if (PortConst.enableDart) {
			motorEntiy.mParicle.clearParticle();
		}

		if (PortConst.enableSnow) {
			iceParticle.clearPariticle();
		}

		if (motorEntiy != null) {
			motorEntiy.destoryBody(mPhysicsWorld);
		}

		// Each list is cleared after its bodies are destroyed.
		int nCount = mSurfaceList.size();
		for (int i = 0; i < nCount; i++) {
			mSurfaceList.get(i).destoryBody(mPhysicsWorld);
		}

		mSurfaceList.clear();

		nCount = lineList.size();
		for (int i = 0; i < nCount; i++) {
			mPhysicsWorld.destroyBody(lineList.get(i));
		}

		lineList.clear();

		for (int i = 0; i < lineSurfaceList.size(); i++) {
			lineSurfaceList.get(i).destoryBody();
		}

		lineSurfaceList.clear();

		// release relative resource
		unregisterUpdateHandler(mPhysicsWorld);
		// Stops tilt events that loadScene enabled.
		disableAccelerometerSensor();
	}

	// Create Ground
	private void createGround(final Scene scene) {
		// The ground file is picked by level and 1-based inside index, for example level 0 and
		// inside index 2 read config/data/d0_3.data.
		dataInfo.readDataFromFile(mContext, String.format(
				"config/data/d%d_%d.data", mContext.getMGameInfo().getMLevelIndex(), (mContext
						.getMGameInfo().getMInsideIndex() + 1)));

		createGroundSurface();
	}

	public void createGroundSurface() {
		// Negative material values are replaced with 0.09 elasticity and 0.1 friction.
		float elasticity = mElasticity;
		float friction = mFriction;
		if (elasticity < 0) {
			elasticity = 0.09f;
		}

		if (friction < 0) {
			friction = 0.1f;
		}

		FixtureDef pGoundFixtureDef = PhysicsFactory.createFixtureDef(0, elasticity,
				friction);
		// In Box2D, fixtures sharing the same negative group index never collide, so ground
		// segments do not collide with each other.
		pGoundFixtureDef.filter.groupIndex = -3;

		// All segment entities share one fixture definition; they start unused and updateLine
		// fills them.
		for (int i = 0; i < lineSurfaceMaxCount; i++) {
			lineSurfaceList.add(new LineSurfaceEntity(mPhysicsWorld, this,
					pGoundFixtureDef));
		}

		// Fills the pool for the starting camera view right away.
		updateLine();
	}

	public void updateLine() {
		// First frees segments the camera has left behind so their pool slots can be reused below.
		for (int i = 0; i < lineSurfaceList.size(); i++) {
			LineSurfaceEntity tmpLine = lineSurfaceList.get(i);
			if(tmpLine.isShowLine){
				float minX = mContext.getEngine().getCamera().getMinX();
				tmpLine.dishowSurface(minX);
			}
		}

		// Consecutive points form segments. The y is flipped against the unscaled layer height
		// before scaling: with height 640, a point at y 100 becomes 540 times the scale.
		for (int i = 0; i < dataInfo.getPoints().size() - 1; i++) {
			createLineList(
					getScaleValue(dataInfo.getPoints().get(i).x),
					getScaleValue(tmxLayer.getHeight()
							- dataInfo.getPoints().get(i).y),

					getScaleValue(dataInfo.getPoints().get(i + 1).x),
					getScaleValue(tmxLayer.getHeight()
							- dataInfo.getPoints().get(i + 1).y), i);
		}
	}

	public boolean createLineList(float pX1, float pY1, float pX2, float pY2,
			int pLineIndex) {
		// The first free pooled segment takes this one; if all are in use nothing is created, and
		// the next frame's updateLine tries again.
		if (enableCreateLine(pLineIndex, pX1, pX2)) {
			for (int i = 0; i < lineSurfaceList.size(); i++) {
				LineSurfaceEntity tmpLine = lineSurfaceList.get(i);
				if (!tmpLine.isShowLine) {
					return tmpLine.createSurface(pX1, pY1, pX2, pY2, pLineIndex);
				}
			}
		}
		return false;
	}

	public boolean enableCreateLine(int pLineIndex, float pX1, float pX2) {

		final float minX = mContext.getEngine().getCamera().getMinX();

		// Both ends must lie strictly within the window from 0.8 camera widths behind minX to 2
		// widths ahead; with width 800 and minX 1000 that is 360 to 2600.
		if (pX1 > minX - CommonConst.CAMERA_WIDTH * 0.8f
				&& pX2 > minX - CommonConst.CAMERA_WIDTH * 0.8f
				&& pX1 < minX + CommonConst.CAMERA_WIDTH * 2.0
				&& pX2 < minX + CommonConst.CAMERA_WIDTH * 2.0) {
			// A segment index already held by a pooled line is not created twice.
			for (int i = 0; i < lineSurfaceList.size(); i++) {
				if (lineSurfaceList.get(i).lineIndexValue == pLineIndex) {
					return false;
				}
			}

			return true;
		} else {
			return false;
		}

	}

	public void createToolsList() {
		TextureRegion snowTextureRegion;

		// Pools are only built when the map has such points, and every pooled entity uses the
		// texture of the first point.
		if (snowPointList.size() > 0) {
			snowTextureRegion = snowPointList.get(0).textueRegion;
			for (int i = 0; i < snowMaxCount; i++) {
				snowList.add(new SnowManEntity(mContext, this, mSnowLayerIndex,
						mTiledMapScale, snowTextureRegion));
			}
		}

		TextureRegion goldTextureRegion;

		if (goldPointList.size() > 0) {
			goldTextureRegion = goldPointList.get(0).textueRegion;
			for (int i = 0; i < goldMaxCount; i++) {
				goldList.add(new GoldEntity(mContext, this, mGoldLayerIndex,
						mTiledMapScale, goldTextureRegion));
			}
		}

		// Runs once so pickups near the start appear before the first frame.
		updateToolsList();
	}

	public void updateToolsList() {

		// Entities whose sprite has scrolled off the left edge are marked READY_DISAPPEAR and
		// hidden, freeing them for reuse; visible ones are tested for collection.
		for (int i = 0; i < snowList.size(); i++) {
			SnowManEntity tmpEntity = snowList.get(i);

			if (tmpEntity.mStatus != F2FBaseEntity.OBJECT_STATUS.DISAPPEAR) {
				if (isOutScreen(tmpEntity.mSnowSpr))
					tmpEntity.setReadyDisappear();
			}

			if (tmpEntity.mStatus == F2FBaseEntity.OBJECT_STATUS.READY_DISAPPEAR) {
				tmpEntity.disAppearSnowMan();
			} else if (tmpEntity.mStatus == F2FBaseEntity.OBJECT_STATUS.SHOWING) {
				checkSnowMans(tmpEntity);
			}
		}

		for (int i = 0; i < goldList.size(); i++) {
			GoldEntity tmpEntity = goldList.get(i);
			if (tmpEntity.mStatus != F2FBaseEntity.OBJECT_STATUS.DISAPPEAR) {
				if (isOutScreen(tmpEntity.mToolSpr))
					tmpEntity.setReadyDisappear();
			}

			if (tmpEntity.mStatus == F2FBaseEntity.OBJECT_STATUS.READY_DISAPPEAR) {
				tmpEntity.disappearTools();
			} else if (tmpEntity.mStatus == F2FBaseEntity.OBJECT_STATUS.SHOWING) {
				checkTools(tmpEntity);
			}
		}

		// Snowmen spawn from lastSnowIndex onward as long as showSnow finds a free pooled entity.
		for (int i = lastSnowIndex; i < snowPointList.size(); i++) {
			if (showSnow(snowPointList.get(i).x, snowPointList.get(i).y,
					snowPointList.get(i).score)) {
				lastSnowIndex++;
			}
		}

		float cameraMinX = mContext.getEngine().getCamera().getMinX();

		// Gold points are tested against a single camera position read once per frame; each
		// successful spawn marks the point isShow.
		for (int i = 0; i < goldPointList.size(); i++) {

			if (goldPointList.get(i).isShow)
				continue;

			if (showGold(goldPointList.get(i).x, goldPointList.get(i).y,
					goldPointList.get(i).score, cameraMinX)) {
				goldPointList.get(i).isShow = true;
			}
		}

		for (int i = goldPointList.size() - 1; i > 0; i--) {
			if (goldPointList.get(i).isShow) {
				goldPointList.remove(i);
			}
		}

	}


	/**
	 * Takes the first free snowman. It is shown, and its score counted in maxScoreValue, only if
	 * the point is still ahead of the bike.
	 */
	public boolean showSnow(float pX, float pY, int pScore) {
		for (int i = 0; i < snowList.size(); i++) {
			SnowManEntity tmpEntity = snowList.get(i);

			if (tmpEntity.mStatus == F2FBaseEntity.OBJECT_STATUS.DISAPPEAR) {
				if (motorEntiy.mMotorcycle.getX() < pX) {
					tmpEntity.showSnowMan(pX, pY, pScore);
					maxScoreValue += tmpEntity.mScore;
				}
				return true;
			}

		}
		return false;
	}

	/**
	 * Gold spawns only into a free entity, ahead of the bike, and less than 1.8 camera widths past
	 * minX; with width 800 and minX 1000, pX must be below 2440.
	 */
	public boolean showGold(float pX, float pY, int pScore, float cameraMinX) {
		for (int i = 0; i < goldList.size(); i++) {
			GoldEntity tmpEntity = goldList.get(i);
			if (tmpEntity.mStatus == F2FBaseEntity.OBJECT_STATUS.DISAPPEAR
					&& motorEntiy.mMotorcycle.getX() < pX
					&& pX < 1.8f * CommonConst.CAMERA_WIDTH + cameraMinX) {
				tmpEntity.showTools(pX, pY, pScore);
				maxScoreValue += tmpEntity.mScore;
				return true;
			}
		}
		return false;
	}

	public void checkSnowMans(SnowManEntity pSnowManEntity) {
		// A snowman is collected by a live bike when the motorcycle sprite overlaps it and
		// chkCollidesWithRole confirms the overlap; any bike part can qualify in that second test.
		final BaseRectangle roleSpr = motorEntiy.mMotorcycle;
		if (roleSpr != null
				&& !motorEntiy.isDead
				&& pSnowManEntity.mSnowSpr.collidesWith(roleSpr)
				&& chkCollidesWithRole(pSnowManEntity.mSnowSpr, 16f)) {

			// The burst and the score text start at the sprite centre; the text position is made
			// camera-relative because it lives on the HUD.
			final float pX = pSnowManEntity.mSnowSpr.getX()
					+ pSnowManEntity.mSnowSpr.getWidth() * .5f;
			final float pY = pSnowManEntity.mSnowSpr.getY()
					+ pSnowManEntity.mSnowSpr.getHeight() * .5f;

			mSnowParticle.showPariticle(pX, pY);

			final float cameraMinX = mContext.getEngine().getCamera().getMinX();
			final float cameraMinY = mContext.getEngine().getCamera().getMinY();

			mScore += pSnowManEntity.mScore;
			setScoreTxt(mScore, pSnowManEntity.mScore, pX - cameraMinX, pY
					- cameraMinY);
			pSnowManEntity.collideSuperRole();
		}
	}

	public void checkTools(GoldEntity pTmpEntity) {
		// Gold needs only the part-wise overlap test; its margin is already scaled here and is
		// scaled again in checkCollides.
		if (!motorEntiy.isDead
				&& chkCollidesWithRole(pTmpEntity.mToolSpr,
						16f * CommonConst.RALE_SAMALL_VALUE)) {

			// The burst appears 20 scaled units right of the gold centre.
			final float pX = pTmpEntity.mToolSpr.getX()
					+ pTmpEntity.mToolSpr.getWidth() * .5f
					+ 20 * CommonConst.RALE_SAMALL_VALUE;
			final float pY = pTmpEntity.mToolSpr.getY()
					+ pTmpEntity.mToolSpr.getHeight() * .5f;

			pTmpEntity.collisionTools();

			pTmpEntity.disappearTools();

			mScoreParticle.showPariticle(pX, pY);

			final float cameraMinX = mContext.getEngine().getCamera().getMinX();
			final float cameraMinY = mContext.getEngine().getCamera().getMinY();

			mScore += pTmpEntity.mScore;
			setScoreTxt(mScore, pTmpEntity.mScore, pX - cameraMinX, pY
					- cameraMinY);
		}
	}

	public boolean chkCollidesWithRole(Shape pSencondShape, float pDistance) {
		// True when any of the motorcycle, the two wheels or the rider both overlaps the shape and
		// passes checkCollides with the given margin.
		return (pSencondShape.collidesWith(motorEntiy.mMotorcycle) && checkCollides(
				motorEntiy.mMotorcycle, pSencondShape, pDistance))
				|| (pSencondShape.collidesWith(motorEntiy.mWheel1) && checkCollides(
						motorEntiy.mWheel1, pSencondShape, pDistance))
				|| (pSencondShape.collidesWith(motorEntiy.mWheel2) && checkCollides(
						motorEntiy.mWheel2, pSencondShape, pDistance))
				|| (pSencondShape.collidesWith(motorEntiy.rider) && checkCollides(
						motorEntiy.rider, pSencondShape, pDistance));
	}

	/**
	 * Shows the gained points at a HUD position and pushes the new total to the HUD score.
	 */
	public void setScoreTxt(int pCountScore, int pScoreValue, float pX, float pY) {
		createTextAddGoldScore(pX, pY, pScoreValue);

		if (mHudMenu != null) {
			mHudMenu.setScore(pCountScore);
		}
	}

	/**
	 * Shows a floating "+score" text, reusing a hidden one when available.
	 */
	private void createTextAddGoldScore(float pX, float pY, final int pScore) {
		// Reuses the first hidden text in the pool; a new yellow text is added to the HUD and the
		// pool only when none is free.
		boolean isFind = false;
		ChangeableText mGetScore = null;
		Font mFontScoreHint = mContext.mResource.getBaseFontByKey(Resource.FONT.TIME_FONT.mKey);
		for (int i = 0; i < mTextAddScore.size(); i++) {
			mGetScore = mTextAddScore.get(i);
			if (mGetScore != null && !mGetScore.isVisible()) {
				mGetScore.clearShapeModifiers();
				mGetScore.setAlpha(1f);
				mGetScore.setVisible(true);
				mGetScore.setText(String.format("+ %d", pScore));
				isFind = true;
				break;
			}
		}

		if (!isFind) {
			mGetScore = new ChangeableText(pX, pY, mFontScoreHint,
                    String.format("+ %d", pScore), 6);
			mGetScore.setColor(1, 1, 0);
			mHudMenu.mHud.getTopLayer().addEntity(mGetScore);
			mTextAddScore.add(mGetScore);
		}

		// The text starts 10 scaled units left of pX and rises a random 30 to 45 scaled units over
		// 0.6 to 0.9 s, then fades to half alpha in 0.5 s and hides.
		float originalx = pX - 10 * CommonConst.CAMERA_SCALE_WIDTH;
		float originaly = pY;

		float targetx = originalx;
		float targety = pY - MathUtils.random(30, 45)
				* CommonConst.CAMERA_SCALE_HEIGHT;

		mGetScore.setPosition(originalx, originaly);
		float time = MathUtils.random(0.6f, 0.9f);

		mGetScore.addShapeModifier(new SequenceShapeModifier(
				new IShapeModifier.IShapeModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IShape> pModifier, IShape pItem) {
						pItem.setVisible(false);
					}
				}, new MoveModifier(time, originalx, targetx, originaly,
						targety), new AlphaModifier(0.5f, 1f, 0.5f)));
	}

	/**
	 * Collisions detection
	 * 
	 * @param pFristShape
	 * @param pSencondShape
	 * @param pDistance
	 */
	public boolean checkCollides(Shape pFristShape, Shape pSencondShape,
			float pDistance) {
		// Compares centres using scaled sizes: the shapes pass when their centres are closer on
		// both axes than half their summed sizes minus the margin.
		float centerx = pFristShape.getX() + pFristShape.getWidthScaled() / 2f;
		float centery = pFristShape.getY() + pFristShape.getHeightScaled() / 2f;

		float sprite_centerx = pSencondShape.getX() + pSencondShape.getWidthScaled() / 2f;
		float sprite_centery = pSencondShape.getY() + pSencondShape.getHeightScaled() / 2f;

		// The margin is multiplied by RALE_SAMALL_VALUE here; for two 40x40 shapes with margin 15
		// and scale 1, the centres must be within 25 on each axis.
		float distanceX = pFristShape.getWidthScaled() / 2f
					+ pSencondShape.getWidthScaled() / 2f
				- CommonConst.RALE_SAMALL_VALUE * pDistance;

		float distanceY = pFristShape.getHeightScaled() / 2f
					+ pSencondShape.getHeightScaled() / 2f
				- CommonConst.RALE_SAMALL_VALUE * pDistance;

		return (Math.abs(sprite_centerx - centerx) <= distanceX && Math
				.abs(sprite_centery - centery) <= distanceY);

	}

	/**
	 * Converts a map value to scene units, for example 100 at scale 1.5 gives 150.
	 */
	public float getScaleValue(float pValue) {
		return pValue * mTiledMapScale;
	}

	/**
	 * Shows the start text animation; without a tutorial the game starts when it ends.
	 */
	public void showStartLogo() {

		Resources res = mContext.getResources();

		BaseFont mDefaultFont = mContext.commonResource
				.getBaseFontByKey(CommonResource.FONT.DIALOG_TITLE.mKey);

		String readyStr = res.getString(R.string.game_go);

		// With a tutorial a different caption is shown and the ready sound is not started, since
		// the run is already under way.
		if (mTutorial != null) {
			readyStr = res.getString(R.string.game_share_title);
		} else {
			playReadySound(true);
		}

		float cameraWidth = CommonConst.CAMERA_WIDTH;
		float cameraHeight = CommonConst.CAMERA_HEIGHT;

		// Both texts are centred on the HUD using the font's string width and line height.
		float pX = (cameraWidth - mDefaultFont.getStringWidth(readyStr)) / 2f;
		float pY = (cameraHeight - mDefaultFont.getLineHeight()) / 2f;

		final ChangeableText readyTxt = new ChangeableText(pX, pY, mDefaultFont,
				readyStr, mDefaultFont.getStringWidth(readyStr));

		readyTxt.setVisible(false);
		readyTxt.setColor(0, 1, 1);
		mHudMenu.mHud.getTopLayer().addEntity(readyTxt);

		String secondStr = res.getString(R.string.game_mode_01);

		float secondWordPX = (cameraWidth - mDefaultFont.getStringWidth(secondStr)) / 2f;
		float secondWordPY = (cameraHeight - mDefaultFont.getLineHeight()) / 2f;

		final ChangeableText goTxt = new ChangeableText(secondWordPX, secondWordPY, mDefaultFont, secondStr, 
                mDefaultFont.getStringWidth(secondStr));

		goTxt.setColor(0, 1, 1);
		goTxt.setVisible(false);
		mHudMenu.mHud.getTopLayer().addEntity(goTxt);

		readyTxt.setVisible(true);

		// Without a tutorial the texts play in sequence, each scaling from 1 to 3.5 while fading
		// over 1.5 s, and setStart runs when the second ends.
		if (mTutorial == null) {
			readyTxt.addShapeModifier(new ParallelShapeModifier(
					new IShapeModifier.IShapeModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IShape> pModifier, IShape pItem) {
							readyTxt.setVisible(false);
							goTxt.setVisible(true);
							goTxt.addShapeModifier(new ParallelShapeModifier(
									new IShapeModifier.IShapeModifierListener() {
										@Override
										public void onModifierFinished(
												IModifier<IShape> pModifier,
												IShape pItem) {
											goTxt.setVisible(false);
                                            setStart();
										}
									}, new ScaleModifier(1.5f, 1, 3.5f),
									new AlphaModifier(1.5f, 1, 0f)));
						}
					}, new ScaleModifier(1.5f, 1, 3.5f), new AlphaModifier(
							1.5f, 1, 0f)));
		} else {
			// With a tutorial only the first text plays, shrinking from 2 to 0.5 while fading over
			// 2 s; the run was already started by setStart.
			readyTxt.addShapeModifier(new ParallelShapeModifier(
					new IShapeModifier.IShapeModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IShape> pModifier, IShape pItem) {
							readyTxt.setVisible(false);
						}
					}, new ScaleModifier(2f, 2f, 0.5f), new AlphaModifier(2f,
							1f, 0f)));
		}
	}

	private void setSpeedUpPic(float pX, float pY, Scene pScene) {

		// The sprite uses the GAME_STONE_BOMB tiled texture, starts hidden on frame 0, and its
		// size is cached for placement next to the rear wheel.
		speedUpPic = new BaseAnimatedSprite(pX, pY, mTiledMapScale, mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_STONE_BOMB.mKey), false);
		speedUpPic.setCurrentTileIndex(0);
		speedUpPic.setVisible(false);

		pScene.getLayer(mSpeedUpPicIndex).addEntity(speedUpPic);

		stoneWidth = speedUpPic.getWidth();
		stoneHeight = speedUpPic.getHeight();
	}

	public void showSpeedUpPic(float pX, float pY) {

		// The animation restarts at 115 ms per frame only when the sprite becomes visible; while
		// already visible it is just moved.
		if (!speedUpPic.isVisible()) {

			if (speedUpPic.isAnimationRunning()) {
				speedUpPic.stopAnimation();
			}

			speedUpPic.setPosition(pX, pY);

			speedUpPic.setVisible(true);
			speedUpPic.animate(115, true);

		} else {
			speedUpPic.setPosition(pX, pY);
		}
	}

	public void disappearSpeedUpPic() {

		// Stops the animation and hides the sprite; calling it when already hidden does nothing
		// further.
		if (speedUpPic.isAnimationRunning()) {
			speedUpPic.stopAnimation();
		}

		if (speedUpPic.isVisible()) {
			speedUpPic.setVisible(false);
		}
	}

	public void showSpeedUpPic() {
		// Shown when the rear wheel is down, the body is not moving right and motor 1 turns with
		// negative speed; it is placed left of wheel 1 and centred on its height.
		if (behindWheelContact
				&& motorEntiy.roleBody
						.getLinearVelocityFromWorldPoint(motorEntiy.roleBody
								.getWorldCenter()).x <= 0
				&& motorEntiy.mMotor1 != null
				&& motorEntiy.mMotor1.getMotorSpeed() < 0) {
			showSpeedUpPic(motorEntiy.mWheel1.getX() - stoneWidth,
					motorEntiy.mWheel1.getY()
							+ (motorEntiy.mWheel1.getHeightScaled() - stoneHeight)
							/ 2f);
		}
	}

	public void disShowSpeedUpPic() {
		// Hidden as soon as the body moves right or the rear wheel leaves the ground; both methods
		// run each frame, so the later call decides.
		if (motorEntiy.roleBody
				.getLinearVelocityFromWorldPoint(motorEntiy.roleBody
						.getWorldCenter()).x > 0
				|| !behindWheelContact) {
			disappearSpeedUpPic();
		}
	}

	/**
	 * isTimeLimitedPlaying keeps the ready sound from starting twice; stopping is allowed even
	 * with music off so a running sound can still be paused.
	 */
	public void playReadySound(boolean pIsPlay) {
		if (CommonConst.GAME_MUSIC_ON) {
			if (pIsPlay) {
				if (!isTimeLimitedPlaying) {
                    mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_BIGEN);
					isTimeLimitedPlaying = true;
				}

			} else {
				if (isTimeLimitedPlaying) {
                    mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_BIGEN);
					isTimeLimitedPlaying = false;
				}
			}
		} else {

			if (isTimeLimitedPlaying && !pIsPlay) {
				mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_BIGEN);
				isTimeLimitedPlaying = false;
			}

		}
	}

	/**
	 * isSpeedPlaying tracks whether the throttle sound is playing. Stopping it plays the end sound
	 * once when pIsPlayEnd and music is on.
	 */
	public void playSpeedUpSound(boolean pIsPlay, boolean pIsPlayEnd) {
		// Starting needs music on and the sound not already playing.
		if (pIsPlay) {
			if (CommonConst.GAME_MUSIC_ON && !isSpeedPlaying) {
				mContext.mResource.playSound(Resource.SOUNDTURE.SPEEDED_SOUND);
				isSpeedPlaying = true;
			}
		} else if (isSpeedPlaying) {
			mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_SOUND);
			isSpeedPlaying = false;
			if (pIsPlayEnd && CommonConst.GAME_MUSIC_ON) {
				mContext.mResource.playSound(Resource.SOUNDTURE.SPEEDED_END_SOUND);
			}
		}
	}

	@Override
	public void operSound(boolean pGameResumed) {
		// On resume, sounds that were marked playing start again only with music on, the game not
		// over and the HUD present; on pause both are paused without changing the flags.
		if (pGameResumed) {
			if (CommonConst.GAME_MUSIC_ON) {
				if (!CommonConst.IS_GAMEOVER) {
					if (isTimeLimitedPlaying && mHudMenu.mHud != null) {
                        mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_BIGEN);
					}
				}

				if (!CommonConst.IS_GAMEOVER) {
					if (isSpeedPlaying && mHudMenu.mHud != null) {
						mContext.mResource.playSound(Resource.SOUNDTURE.SPEEDED_SOUND);
					}
				}
			}
		} else {
			mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_BIGEN);
			mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_SOUND);
		}

	}

	@Override
	public void handleAccelerometerChangedEvent(
			final AccelerometerData pAccelerometerData) {

		// Tilt acts only on a live bike during play.
		if (motorEntiy != null && !isGameOver && !motorEntiy.isDead) {
			sensorY = pAccelerometerData.getY();

			// Past the threshold, strength is sensorY / 14, for example 2.8 gives 0.2, and it is
			// applied only while the tilt is not easing back toward zero.
			if (sensorY >= accelerometerDataValue) {
				if (lastSensorY <= sensorY) {
					motorEntiy.setStrength(false, sensorY / 14f);
				}

                lastSensorY = sensorY;
			} else if (sensorY <= -accelerometerDataValue) {

				if (lastSensorY >= sensorY) {
					motorEntiy.setStrength(true, sensorY / 14f);
				}

                lastSensorY = sensorY;
			} else if ((sensorY >= 0 && sensorY < accelerometerDataValue)
					|| (sensorY < 0 && sensorY > -accelerometerDataValue)) {
                // Inside the threshold band the reading resets to 0 and the rider returns to
                // neutral.
                lastSensorY = 0;
				motorEntiy.riderBackReset();
			}
		}
	}

	@Override
	public void setActionUpOperation() {
		// Same release handling as an ACTION_UP, for when the release arrives by another route.
		mGrabbed = false;
		if (motorEntiy != null) {
			motorEntiy.setSpeededDown();
		}
		isKeyDown = false;
		touchTime = System.currentTimeMillis();
		enableSpeedUp = false;

		playSpeedUpSound(false, true);
	}

	public int getTimeScore() {
		// Compares an expected time of twice mMeter / maxSpeed with the elapsed seconds: 200 m at
		// max speed 20 gives 20, so 10 s gives 2000, clamped to 1000, and 100 s gives 200.
		float secondValue = (mMeter / maxSpeed) * 2;
		float useTime = Math
				.abs((System.currentTimeMillis() - startTime) / 1000f);
		int score = (int) ((1000 * secondValue) / useTime);

		if (score > 1000) {
			score = 1000;
		} else if (score < 100) {
			score = 100;
		}

		return score;
	}

	public void showHelpWord(Const.HELP_TYPE pHelpType) {
		// Without a tutorial nothing happens, and repeating the current hint is ignored so touches
		// can call this freely.
		if (mTutorial == null || lastHelpType == pHelpType) {
			return;
		}

		lastHelpType = pHelpType;

		float pX;
		float pY;
		switch (pHelpType) {
		case HELP_SPEED:
            // Centred in the right half of the screen: with width 800 and text width 200, x is 400
            // + 100 = 500.
            pX = CommonConst.CAMERA_WIDTH / 2f + (CommonConst.CAMERA_WIDTH / 2f - mTutorial.helpText.get(0).getWidth()) / 2f;
            pY = CommonConst.CAMERA_HEIGHT / 2f - CommonConst.RALE_SAMALL_VALUE * 30;
			mTutorial.showHelpText(0, pX, pY);
			break;
		case HELP_SLOWDOWN:
			// Centred in the left half: with width 800 and text width 200, x is (400 - 200) / 2 =
			// 100.
			pX = (CommonConst.CAMERA_WIDTH / 2f - mTutorial.helpText.get(1)
					.getWidth()) / 2f;
            pY = CommonConst.CAMERA_HEIGHT / 2f - CommonConst.RALE_SAMALL_VALUE * 30;
			mTutorial.showHelpText(1, pX, pY);
			break;
		case HELP_CONROL:
			pX = (CommonConst.CAMERA_WIDTH - mTutorial.helpText.get(2)
					.getWidth()) / 2f;
            // Centred across the screen, 45 scaled units above the bottom edge.
            pY = CommonConst.CAMERA_HEIGHT - 45 * CommonConst.RALE_SAMALL_VALUE;
			mTutorial.showHelpText(2, pX, pY);
			break;
		case HELP_NULL:
			// Index -1 goes to showHelpText to end the hints, and the start text follows.
			mTutorial.showHelpText(-1, 0, 0);
			showStartLogo();
			break;
		default:
			break;
		}
	}

	public boolean isOutScreen(BaseRectangle pSpr) {
		final float cameraMinX = mContext.getEngine().getCamera().getMinX();

		// Only the left side is tested: a sprite counts as off screen once its right edge plus 10
		// is left of the camera.
		if (pSpr.getX() + pSpr.getWidth() + 10 < cameraMinX) {
			return true;
		}

		return false;
	}

	@Override
	public void onCloseShare() {
		// Restores the HUD that checkSharePoint hid before showing the share entity.
		enableHud();
	}

}
