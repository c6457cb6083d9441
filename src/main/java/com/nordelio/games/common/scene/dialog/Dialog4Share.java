/*
 * Sprites and the share and title texts start at (0, 0); only the backdrop and the caption take
 * their place from the arguments. The frame sprite has no action, so touches on it do nothing.
 */
package com.nordelio.games.common.scene.dialog;

import android.content.Intent;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.framework.R;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The share dialog: a dimmed backdrop, a frame with a title and caption, a share button that sends
 * the caption and shareUrl through an ACTION_SEND chooser, and a close button (onCloseShare). The
 * caller places the parts.
 */
public class Dialog4Share extends F2FDialog {
	public Sprite mSpriteFrameBg;
	public Sprite mSpriteShareClose;
	public Sprite mSpriteShareButton;
	public Text mTextShare;
	public Text mTextTitle;
	public ChangeableText mTextCaption;
	public String shareUrl = "";

	public Dialog4Share(GameScene pScene, Camera pCamera, final F2FGameActivity pContext, TextureRegion pFrameRegion,
			TextureRegion pCloseRegion, TextureRegion pButtonRegion, BaseFont pTitleFont, BaseFont pContextFont,
			final String pTitle, final String pText, int pLayerCount, float pBackgroundAlpha, float pBackgroundX,
			float pBackgroundY, float pBackgroundWidth, float pBackgroundHeight, float pCaptionX, float pCaptionY,
			float pCaptionWidth, float pCaptionHeight) {
		super(pLayerCount, pCamera, pContext);
		Rectangle backdrop = new Rectangle(pBackgroundX, pBackgroundY, pBackgroundWidth, pBackgroundHeight);
		// pBackgroundAlpha sets how far the scene below is dimmed; 0 leaves the backdrop
		// invisible.
		backdrop.setColor(0, 0, 0, pBackgroundAlpha);
		getBottomLayer().addEntity(backdrop);

		mSpriteFrameBg = new Sprite(0, 0, pFrameRegion);
		mSpriteShareClose = new Sprite(0, 0, pCloseRegion);
		mSpriteShareButton = new Sprite(0, 0, pButtonRegion);
		getBottomLayer().addEntity(mSpriteFrameBg);
		getBottomLayer().addEntity(mSpriteShareClose);
		getBottomLayer().addEntity(mSpriteShareButton);
		// Texts go on the top layer, so they draw over the sprites on the bottom layer.
		mTextShare = addText(0, 0, pContextFont, pContext.getString(R.string.str_share));
		mTextTitle = addText(0, 0, pTitleFont, pTitle);
		// Capacity is the caption's length plus 16, so the caption may later grow by 16
		// characters.
		mTextCaption = new ChangeableText(pCaptionX, pCaptionY, pContextFont, pText, pText.length() + 16);
		getTopLayer().addEntity(mTextCaption);

		setButtonAction(mSpriteShareButton, new Runnable() {
			@Override
			public void run() {
				// Like every button here, it fires on ACTION_DOWN.
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_SUBJECT, pTitle);
				// shareUrl is read at tap time, so setting it after construction still takes
				// effect; left empty, the text ends in a space.
				send.putExtra(Intent.EXTRA_TEXT, pText + " " + shareUrl);
				// The dialog stays open while the chooser shows.
				pContext.startActivity(Intent.createChooser(send, pContext.getString(R.string.str_share_chooser)));
			}
		});
		setButtonAction(mSpriteShareClose, new Runnable() {
			@Override
			public void run() {
				// close runs first, so onCloseShare finds the dialog already cleared from the
				// scene.
				close().onCloseShare();
			}
		});
	}
}
