/*
 * Placeholder card for an item that cannot be shown normally. It binds only an icon and a message
 * text, sizes them through LayoutHelper in refreshLayout, and in setupContent swaps in a dedicated
 * message when the stored item is a widget. Most touch, page, theme, notification and listener
 * callbacks are empty. The icon size queries return 0, and the bitmap, overlay, shadow and
 * layout-params getters return null. A tap runs start, which points the user to the broken app's
 * details and shows a toast.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import card.IconLinkListener;
import card.OnLocationChangedListener;

import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.core.utils.Logger;
import carddrop.LayoutHelper;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.type.classical.view.item.base.BaseCard;

public class ErrCard extends BaseCard {
    public TextView messageText;
    public ImageView icon;

    public ErrCard(Context context) {
        super(context);
    }

    @Override
    public void onTouchDown(MotionEvent motionEvent) {

    }

    /**
     * Zero sizes and null views tell callers there is no real icon, overlay or shadow to measure
     * or draw.
     */
    @Override
    public int getIconHeight() {
        return 0;
    }

    @Override
    public View getOverlayView() {
        return null;
    }

    @Override
    public void onStyleChanged() {

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public View getShadowView() {
        return null;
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
    public void applyLayoutParams(FrameLayout.LayoutParams layoutParams) {

    }

    @Override
    public void onPageEnter() {

    }

    @Override
    public void onPageLeave() {

    }

    @Override
    public void onExitEditMode() {

    }

    @Override
    public void onPointerUp(MotionEvent motionEvent) {

    }

    @Override
    public FrameLayout.LayoutParams getCardLayoutParams() {
        // There are no layout params. applyLayoutParams ignores what it is given, so this always
        // stays null.
        return null;
    }

    @Override
    public View getIconView() {
        return icon;
    }

    @Override
    public void initChildViews() {
        icon = findViewById(R.id.icon);
        // The message uses the name view of item_err, so refreshLayout styles it as a label.
        messageText = findViewById(R.id.name);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_err;
    }

    @Override
    public void refreshLayout() {
        // Applies the shared icon size and label style from LayoutHelper, so the placeholder is
        // sized like other cards that use it.
        LayoutHelper.applyIconSize(getIconView());
        LayoutHelper.applyLabelStyle(messageText);
    }

    @Override
    public void onIconPackChanged() {

    }

    @Override
    public void onTouchMove(MotionEvent motionEvent) {

    }

    @Override
    public Bitmap getIconBitmap() {
        // No bitmap is produced, so any caller that needs an icon image must handle null.
        return null;
    }

    @Override
    public void setLabel(String s) {

    }

    @Override
    public void setCustomIcon(CustomIconFrom customIconFrom, Bitmap bitmap) {

    }

    @Override
    public void onNotificationChanged(boolean b, StatusBarNotification statusBarNotification) {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void setOnLocationChangedListener(OnLocationChangedListener locationChangedListener) {

    }

    @Override
    public void removeIconLinkListener(IconLinkListener iconLinkListener) {

    }

    @Override
    public void addIconLinkListener(IconLinkListener iconLinkListener) {

    }

    @Override
    public CardType getCardType() {
        return CardType.TYPE_ERR;
    }

    @Override
    public void setupContent() {
        // Only a widget item gets the corrupted-widget message; other types keep the text that
        // item_err provides.
        if (metaInfo.type == CardType.TYPE_WIDGET.type()) {
            messageText.setText(R.string.corrupted_app_widgets_actually_work);
        }
    }

    @Override
    public void start() {
        // metaInfo.component should be a flattened ComponentName. Only its package is used, to open
        // that app's details screen; without a valid one no details screen is opened.
        ComponentName cn = metaInfo.component == null
                ? null : ComponentName.unflattenFromString(metaInfo.component);
        if (cn != null) {
            KeyboardUtils.openAppDetails(getContext(), cn.getPackageName());
        }
        // The toast is shown after the details screen, if any, has been requested.
        Logger.toast(R.string.no_working_app);
    }

    @Override
    public int getIconWidth() {
        // Matches getIconHeight, so the card reports no icon size in either direction.
        return 0;
    }
}
