/*
 * Lays out a centred panel with a title, lines of text stacked one under another, and buttons
 * along its bottom; setCPADialog switches OK's callback and adds Cancel.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.framework.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A title, lines of text and OK (onTextDialogOKBtn). As the CPA prompt it also has Cancel, and its
 * buttons call onCPADialogOKBtn / onCPADialogCancelBtn.
 */
public class TextDialog extends F2FDialog {
	private final Rectangle mPanel;
	private boolean mIsCPADialog = false;

	/**
	 * pTextFont needs an entry for each line of pText, and every font must be a BaseFont for the
	 * casts below.
	 */
	public TextDialog(int pLayerCount, Camera pCamera, String pTitle, String[] pText, Font pTitleFont,
			Font[] pTextFont, TextureRegion pBackgroundRegion, TextureRegion pButtonRegion, F2FGameActivity pContext) {
		super(pLayerCount, pCamera, pContext);
		// The panel is 70% by 60% of the camera: 560x288 on 800x480.
		mPanel = addPanel(pCamera.getWidth() * 0.7f, pCamera.getHeight() * 0.6f);
		float y = mPanel.getY() + 16;
		addText(mPanel.getX() + 16, y, (BaseFont) pTitleFont, pTitle);
		y += pTitleFont.getLineHeight() + 16;
		for (int i = 0; i < pText.length; i++) {
			// Each line moves y by the text's own height, so a line holding newlines pushes the
			// next one further down.
			y += addText(mPanel.getX() + 16, y, (BaseFont) pTextFont[i], pText[i]).getHeight();
		}
		addButton(pContext.getString(R.string.str_ok), mPanel.getX() + 16, getButtonY(), new Runnable() {
			@Override
			public void run() {
				// The flag is read at tap time, so setCPADialog can be called after construction.
				if (mIsCPADialog) {
					close().onCPADialogOKBtn();
				} else {
					close().onTextDialogOKBtn();
				}
			}
		});
	}

	private float getButtonY() {
		return mPanel.getY() + mPanel.getHeight() - 56;
	}

	/** Makes this the locked-level prompt, with Cancel. */
	public void setCPADialog() {
		mIsCPADialog = true;
		// Cancel shares OK's row, 140 in from the panel's right edge.
		addButton(mContext.getString(R.string.str_cancel), mPanel.getX() + mPanel.getWidth() - 140, getButtonY(),
				new Runnable() {
					@Override
					public void run() {
						close().onCPADialogCancelBtn();
					}
				});
	}
}
