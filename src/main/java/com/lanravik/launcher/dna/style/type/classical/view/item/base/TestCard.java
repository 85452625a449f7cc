/*
 * Placeholder card on BaseCard that supplies the card_test_c layout id, sets that layout's text
 * view to "test" in initChildViews, and only logs when started. Nearly every other Card callback
 * is an empty body or returns 0, null or FALSE. So it reports no size, position, metadata or
 * state, and ignores touches, notifications and layout requests.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item.base;

import card.IconLinkListener;
import card.OnLocationChangedListener;
import card.PageHost;

import util.BitmapUtils;
import com.lanravik.core.utils.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;

public class TestCard extends BaseCard {
    public TextView titleView;

    public TestCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        // initChildViews expects this layout to contain a TextView with id card_test_tx1.
        return R.layout.card_test_c;
    }

    @Override
    public void initChildViews() {
        // findViewById returns null if the id is absent, and the setText call would then throw.
        titleView = (TextView) findViewById(R.id.card_test_tx1);
        titleView.setText("test");
    }

    @Override
    public int getCardHeight() {
        // Reports zero whatever the view's real measured size, unlike BaseWidgetView's getters
        // that read getHeight and getWidth.
        return 0;
    }

    @Override
    public int getCardWidth() {
        return 0;
    }

    @Override
    public View getLabelView() {
        return null;
    }

    @Override
    public View getOverlayView() {
        return null;
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public void onPointerDown(MotionEvent event) {

    }

    @Override
    public void start() {
        // Starting the card only writes a log line.
        Logger.info("点击了测试卡片");
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public CardType getCardType() {
        return CardType.TYPE_NULL;
    }

    @Override
    public Bitmap getSnapshot() {
        // Captures the view directly, without freeing the drawing cache first as
        // BaseWidgetView.getSnapshot does.
        return BitmapUtils.captureView(this);
    }

    @Override
    public void onRelayout() {

    }

    @Override
    public void updateXy() {

    }

    @Override
    public void setLabel(String newLabel) {

    }

    @Override
    public void notifyMetaChanged() {

    }

    @Override
    public void onTouchMove(MotionEvent event) {

    }

    @Override
    public void onTouchUp(MotionEvent event) {

    }

    @Override
    public void onTouchCancel(MotionEvent event) {

    }

    @Override
    public MetaInfo getMetaInfo() {
        // Returns null, so any code that dereferences the result must check for it first.
        return null;
    }

    @Override
    public ViewGroup getPageView() {
        // The direct parent is treated as the page view; the cast throws ClassCastException if
        // that parent is not a ViewGroup.
        return (ViewGroup) getParent();
    }

    @Override
    public void setCardState(CardState cardState) {

    }

    @Override
    public CardState getCardState() {
        // Returns null rather than a CardState value, and setCardState ignores its argument.
        return null;
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void detachFromParent() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public PageInfo getPageInfo(ViewGroup parentView) {
        return null;
    }

    @Override
    public ViewGroup getContainerView() {
        return null;
    }

    @Override
    public void addIconLinkListener(IconLinkListener iconLinkListener) {

    }

    @Override
    public void removeIconLinkListener(IconLinkListener iconLinkListener) {

    }

    @Override
    public void setCustomIcon(CustomIconFrom iconFrom, Bitmap customBitmap) {

    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void onBind() {

    }

    @Override
    public Boolean isInPageHost(PageHost dockFragment) {
        // Never reports being inside any page host.
        return Boolean.FALSE;
    }

    @Override
    public void onNotificationChanged(boolean post, StatusBarNotification sbn) {

    }

    @Override
    public void clearNotifications() {

    }

    @Override
    public int getLayoutHeight() {
        return 0;
    }

    @Override
    public FrameLayout.LayoutParams getCardLayoutParams() {
        return null;
    }

    @Override
    public void applyLayoutParams(FrameLayout.LayoutParams layoutParams) {

    }

    @Override
    public void moveTo(int x, int y) {

    }

    @Override
    public int getWidthPx() {
        return 0;
    }

    @Override
    public float getCardX() {
        // Position getters report the origin regardless of where the view is actually placed.
        return 0;
    }

    @Override
    public float getCardY() {
        return 0;
    }

    @Override
    public void setOnLocationChangedListener(OnLocationChangedListener listener) {

    }

    @Override
    public void onTouchDown(MotionEvent event) {

    }

    @Override
    public void onPointerUp(MotionEvent event) {

    }
}
