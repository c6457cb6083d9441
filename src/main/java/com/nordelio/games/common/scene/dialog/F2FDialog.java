package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import java.util.HashMap;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A child scene over a play scene, in camera coordinates, with touchable buttons. A button acts on
 * ACTION_DOWN; closing buttons close the dialog before they call the scene below.
 */
public abstract class F2FDialog extends CameraScene implements Scene.IOnAreaTouchListener {
	protected final F2FGameActivity mContext;
	private final HashMap<ITouchArea, Runnable> mActions = new HashMap<ITouchArea, Runnable>();

	public F2FDialog(int pLayerCount, Camera pCamera, F2FGameActivity pContext) {
		super(pLayerCount, pCamera);
		mContext = pContext;
		setOnAreaTouchListener(this);
	}

	/** The scene this dialog stands over. */
	protected F2FScene getScene() {
		return (F2FScene) getParentScene();
	}

	/** Closes the dialog and hands back the scene it stood over. */
	protected F2FScene close() {
		F2FScene scene = getScene();
		scene.clearChildScene();
		return scene;
	}

	protected void setButtonAction(Shape pButton, Runnable pAction) {
		registerTouchArea(pButton);
		mActions.put(pButton, pAction);
	}

	/**
	 * A plain button: a blue box carrying pWord in light text.
	 */
	protected Rectangle addButton(String pWord, float pX, float pY, Runnable pAction) {
		BaseFont font = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		Text text = new Text(pX + 12, pY + 8, font, pWord);
		Rectangle button = new Rectangle(pX, pY, text.getWidth() + 24, text.getHeight() + 16);
		button.setColor(0.15f, 0.3f, 0.6f);
		getTopLayer().addEntity(button);
		getTopLayer().addEntity(text);
		setButtonAction(button, pAction);
		return button;
	}

	/** A dark panel centred on the camera. */
	protected Rectangle addPanel(float pWidth, float pHeight) {
		Rectangle panel = new Rectangle((getCamera().getWidth() - pWidth) / 2, (getCamera().getHeight() - pHeight) / 2,
				pWidth, pHeight);
		panel.setColor(0.1f, 0.1f, 0.15f);
		getBottomLayer().addEntity(panel);
		return panel;
	}

	protected Text addText(float pX, float pY, BaseFont pFont, String pText) {
		Text text = new Text(pX, pY, pFont, pText);
		getTopLayer().addEntity(text);
		return text;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		Runnable action = mActions.get(pTouchArea);
		if (action != null && pSceneTouchEvent.isActionDown()) {
			action.run();
		}
		return true;
	}
}
