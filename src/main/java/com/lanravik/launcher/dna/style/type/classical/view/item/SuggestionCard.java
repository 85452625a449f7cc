/*
 * A card that only hosts a SuggestionView as its content. Every touch, icon, notification and
 * lifecycle callback is empty, so the card neither reacts to presses nor launches anything. With a
 * layout id of 0, its content comes from initChildViews instead of a layout file. Icon size is 0
 * and no icon bitmap, preview or extra view exists, so code that sizes or draws icons gets nothing
 * from this card.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import card.IconLinkListener;
import card.OnLocationChangedListener;

import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;

import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.type.classical.view.SuggestionView;
import com.lanravik.launcher.dna.style.type.classical.view.item.base.BaseCard;

public class SuggestionCard extends BaseCard {
    public SuggestionView suggestionView;

    /**
     * Protected, and it passes a null context to the base class, so only subclasses or classes in
     * this package can create it.
     */
    protected SuggestionCard() {
        super(null);
    }

    @Override
    public void onTouchDown(MotionEvent ev) {

    }

    @Override
    public void onTouchMove(MotionEvent ev) {

    }

    @Override
    public void onTouchCancel(MotionEvent event) {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onPress() {

    }

    @Override
    public void onTouchUp(MotionEvent ev) {

    }

    @Override
    public void setOnLocationChangedListener(OnLocationChangedListener listener) {

    }

    @Override
    public void onPointerDown(MotionEvent event) {

    }

    @Override
    public void onPointerUp(MotionEvent event) {

    }

    @Override
    public void start() {

    }

    @Override
    public CardType getCardType() {
        return CardType.TYPE_SUGGESTION;
    }

    @Override
    public View getPreviewView() {
        return null;
    }

    @Override
    public View getTouchView() {
        // The card itself is the touch target, since it has no separate icon view.
        return this;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public int getIconWidth() {
        // A zero icon size means layouts and animations that scale by icon size have nothing to
        // work with here.
        return 0;
    }

    @Override
    public int getIconHeight() {
        return 0;
    }

    @Override
    public void initChildViews() {
        // The suggestion view is created here and added as content; the field holds it so the view
        // can be reached later.
        addContent(suggestionView = new SuggestionView(getContext()));
    }

    @Override
    public int getLayoutResId() {
        // No layout resource: the content comes only from initChildViews.
        return 0;
    }

    @Override
    public void onNotificationChanged(boolean badReload, StatusBarNotification sbn) {

    }

    @Override
    public Bitmap getIconBitmap() {
        return null;
    }

    @Override
    public void onPrepareIcon() {

    }

    @Override
    public void addIconLinkListener(IconLinkListener listener) {

    }

    @Override
    public void removeIconLinkListener(IconLinkListener listener) {

    }

    @Override
    public void resetIcon() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void refreshContent() {

    }

    @Override
    public void setCustomIcon(CustomIconFrom from, Bitmap icon) {

    }

    @Override
    public void onAppChanged(String app) {

    }

    @Override
    public void applyData() {

    }

    @Override
    public void onStyleChanged() {

    }
}
