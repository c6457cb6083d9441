/*
 * Builds a share dialog over a game scene, once per instance. The constructor only adds a hidden
 * rectangle to the scene's bottom layer. showShareEntity does the work and is guarded by isShare.
 * It picks one of three share texts at random and creates a Dialog4Share from the activity's
 * textures and fonts. It then places each dialog part relative to a centred frame and attaches the
 * dialog as a child scene.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.Dialog4Share;
import com.nordelio.games.motobike.R;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.MathUtils;

public class ShareEntity {

    public Rectangle shareRect;

    /**
     * Set on the first showShareEntity call and never cleared here, so a second call on the same
     * instance does nothing.
     */
    public boolean isShare = false;

    public ShareEntity(GameScene pScene, float pX, float pY, float pWidth, float pHeight) {
        shareRect = new Rectangle(pX, pY, pWidth, pHeight);
        pScene.getBottomLayer().addEntity(shareRect);
        shareRect.setVisible(false);
    }

    public void showShareEntity(GameScene pScene, Camera camera, F2FGameActivity pContext, int pLayer) {
        if (!isShare) {
            isShare = true;
            String title = pContext.getResources().getString(R.string.game_share_content);
            String[] context = new String[3];
            context[0] = pContext.getResources()
                .getString(com.nordelio.games.framework.R.string.game_share_content);
            context[1] = pContext.getResources()
                .getString(com.nordelio.games.framework.R.string.game_share_content1);
            context[2] = pContext.getResources()
                .getString(com.nordelio.games.framework.R.string.game_share_content2);
            // The upper bound is length - 1, so the index runs from 0 to 2 and any of the three
            // texts can be chosen.
            int randIndex = MathUtils.random(0, context.length - 1);
            String pTextContext = context[randIndex];

            Dialog4Share shareDialog = new Dialog4Share(pScene, camera, pContext, pContext.mResource
                .getTextureRegionByKey(Resource.TEXTURE.GAME_SHARE_FRAME.mKey), pContext.mResource
                .getTextureRegionByKey(Resource.TEXTURE.GAME_SHARE_CLOSE.mKey), pContext.mResource
                .getTextureRegionByKey(Resource.TEXTURE.GAME_SHARE_BTN.mKey), pContext.commonResource
                .getBaseFontByKey(CommonResource.FONT.DIALOG_TITLE.mKey), pContext.commonResource
                .getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey), title, pTextContext, pLayer,
                0.35f, 0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, 40f, 70f, 265f, 210f);
            shareDialog.shareUrl = PortConst.SHARE_URL;
            // Centres the frame on the camera; a 480-wide camera and a 300-wide frame give x = 90.
            // Every later position is taken from the frame, so this step must come first.
            shareDialog.mSpriteFrameBg.setPosition((CommonConst.CAMERA_WIDTH - shareDialog.mSpriteFrameBg.getWidth()) * 0.5f,
                (CommonConst.CAMERA_HEIGHT - shareDialog.mSpriteFrameBg.getHeight()) * 0.5f);
            // The button's right edge lines up with the frame's right edge, and its top sits on
            // the frame's bottom edge.
            shareDialog.mSpriteShareButton.setPosition(shareDialog.mSpriteFrameBg.getX()
                + shareDialog.mSpriteFrameBg.getWidth() - shareDialog.mSpriteShareButton.getWidth(),
                shareDialog.mSpriteFrameBg.getY() + shareDialog.mSpriteFrameBg.getHeight());
            // Centres the label inside the button, so it must run after the button is placed.
            shareDialog.mTextShare.setPosition(shareDialog.mSpriteShareButton.getX()
                + (shareDialog.mSpriteShareButton.getWidth() - shareDialog.mTextShare.getWidth()) * 0.5f,
                shareDialog.mSpriteShareButton.getY()
                    + (shareDialog.mSpriteShareButton.getHeight() - shareDialog.mTextShare.getHeight()) * 0.5f);
            shareDialog.mTextShare.setColor(0.41960785f, 0.87058824f, 1.0f);
            // The close button sits above the frame: its bottom touches the frame's top, and its
            // right edge is inset 5 * RALE_SAMALL_VALUE from the frame's right.
            shareDialog.mSpriteShareClose.setPosition(shareDialog.mSpriteFrameBg.getX()
                + shareDialog.mSpriteFrameBg.getWidth() - shareDialog.mSpriteShareClose.getWidth() - 5f
                * CommonConst.RALE_SAMALL_VALUE, shareDialog.mSpriteFrameBg.getY()
                - shareDialog.mSpriteShareClose.getHeight());

            // 为了让标题落在frame中，按比例进行调整x
            float itemPosX = shareDialog.mSpriteFrameBg.getX() + shareDialog.mSpriteFrameBg.getWidth() * 0.55f;
            // Centres the title in the right 45% of the frame. With frame x 90, width 300 and a
            // 75-wide title, itemPosX is 255 and titleX is 255 + (135 - 75) / 2 = 285.
            float titleX = itemPosX
                + (shareDialog.mSpriteFrameBg.getWidth() * 0.45f - shareDialog.mTextTitle.getWidth()) * 0.5f;
            shareDialog.mTextTitle.setPosition(titleX, shareDialog.mSpriteFrameBg.getY() + 30f
                * CommonConst.RALE_SAMALL_VALUE);

            // Wraps the same chosen text with the caption font, so the line breaks match the font
            // that draws it.
            String text = Utils.getSplitString(Utils.getWidth(148f), pContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey), pTextContext);
            shareDialog.mTextCaption.setText(text);
            itemPosX = itemPosX + Utils.getWidth(50f);
            float startY = shareDialog.mSpriteFrameBg.getY() + Utils.getHeight(80f);

            shareDialog.mTextCaption.setPosition(itemPosX, startY);

            // In AndEngine these flags are modal draw, update and touch. The game scene keeps
            // drawing under the dialog but stops updating and taking touches.
            pScene.setChildScene(shareDialog, false, true, true);
        }
    }
}
