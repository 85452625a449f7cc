/*
 * Shows a single contact as a launcher card. initChildViews binds the avatar, the tap target and
 * the label from the contact layout. setupContent then fills the label through updateStyle and has
 * PanelSettings load the avatar for metaInfo.coreId. A tap ends in start, which opens the contact
 * named by metaInfo.component. All of the touch, pointer and edit-mode callbacks are empty, so
 * this class adds no gesture handling of its own.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import util.PanelSettings;
import util.BitmapUtils;
import com.lanravik.core.utils.KeyboardUtils;
import debug.DebugConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.type.classical.view.item.base.CommonCard;

public class ContactCard extends CommonCard {
    public ImageView avatar;
    public View clickTarget;
    public TextView labelText;

    public ContactCard(Context context) {
        super(context);
    }

    @Override
    public void onTouchDown(MotionEvent motionEvent) {

    }

    /**
     * Reads the avatar's laid-out size, so initChildViews must have run first; before the first
     * layout pass the size is 0.
     */
    @Override
    public int getIconHeight() {
        return avatar.getHeight();
    }

    @Override
    public void onTouchMove(MotionEvent motionEvent) {

    }

    @Override
    public void onTouchUp(MotionEvent motionEvent) {

    }

    @Override
    public void onEnterEditMode() {

    }

    @Override
    public void onTouchCancel(MotionEvent motionEvent) {

    }

    @Override
    public void onPointerDown(MotionEvent motionEvent) {

    }

    @Override
    public void onExitEditMode() {

    }

    @Override
    public void onPointerUp(MotionEvent motionEvent) {

    }

    @Override
    public ImageView getIconView() {
        return avatar;
    }

    @Override
    public void initChildViews() {
        avatar = findViewById(R.id.icon);
        // getTouchView returns the main_bg view, not the card itself, as the area that takes
        // touches.
        clickTarget = findViewById(R.id.main_bg);
        labelText = findViewById(R.id.name);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_contact_card;
    }

    @Override
    public Bitmap getIconBitmap() {
        return BitmapUtils.createBitmap(avatar);
    }

    @Override
    public TextView getTitleView() {
        return labelText;
    }

    @Override
    public View getIconContainer() {
        return avatar;
    }

    @Override
    public View getTouchView() {
        return clickTarget;
    }

    /**
     * A contact card has no subtitle and no count, so getSubView and getCountView both return null
     * and callers must handle that.
     */
    @Override
    public TextView getSubView() {
        return null;
    }

    @Override
    public CardType getCardType() {
        return CardType.TYPE_CONTACT;
    }

    @Override
    public void setupContent() {
        super.setupContent();

        // This runs after super.setupContent, and the label is set before the avatar load is
        // started; both read metaInfo.
        updateStyle();
        PanelSettings.loadContactAvatar(avatar, metaInfo.coreId);
    }

    @Override
    public TextView getCountView() {
        return null;
    }

    @Override
    public int getIconWidth() {
        return avatar.getWidth();
    }

    @Override
    public void updateStyle() {
        // In debug-label mode the rank text is placed directly before the label, with no separator
        // added here.
        if (DebugConfig.debugLabel) {
            labelText.setText(getRankText() + metaInfo.label);
        } else {
            labelText.setText(metaInfo.label);
        }
    }

    @Override
    public void start() {
        // metaInfo.component is passed unchanged to identify the contact to open.
        KeyboardUtils.openContact(getContext(), metaInfo.component);
    }
}
