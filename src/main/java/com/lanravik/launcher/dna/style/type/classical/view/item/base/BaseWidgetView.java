/*
 * Base view for widget-style cards: it meets the Card and CardItem contracts mostly by handing
 * geometry, layout and page lookups to LayoutHelper, and it decides whether a touch belongs to the
 * hosted content or to the page around it. Every event passes through CardTouchHelper before
 * normal dispatch. The onTouch callbacks follow one pointer, post a delayed long-press runnable,
 * and tell the parent to hold off or resume intercepting, depending on whether the content under
 * the finger can scroll and which way the finger moves. Once a long press fires,
 * onInterceptTouchEvent takes the rest of the gesture from children.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item.base;

import card.Card;
import card.IconLinkListener;
import card.OnLocationChangedListener;
import card.PageHost;
import card.CardTouchHelper;
import card.CardItem;

import util.BitmapUtils;
import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.Logger;
import util.ViewHitUtil;

import cardregistry.CardRegistry;

import com.lanravik.launcher.dna.user.AppSettings;

import android.content.Context;
import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import carddrop.LayoutHelper;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.ui.ConstraintLayoutInLayout;

import blurlink.BlurInfo;

import debug.DebugConfig;


import stores.MessageHub;

public abstract class BaseWidgetView extends ConstraintLayoutInLayout implements Card, CardItem {
    /**
     * Id of the pointer recorded in onTouchDown; only that pointer's moves and lifts affect the
     * long-press timer.
     */
    public int pointerId;
    /**
     * Running sums of absolute per-event movement on each axis, truncated to int on every addition
     * and reset on each touch down.
     */
    public int totalDeltaX;
    public int totalDeltaY;
    public float lastX;
    public float lastY;
    /**
     * System touch slop in pixels, scaled for the display and read once in init.
     */
    public int touchSlop;
    /**
     * Average of the two axis sums; once it exceeds touchSlop, move tracking stops for the rest of
     * the gesture.
     */
    public int totalMove;
    /**
     * Set by longPressRunnable and cleared only on the next touch down; while true,
     * onInterceptTouchEvent takes every event from children.
     */
    public boolean longPressed;
    /**
     * Whether content under the down point can scroll, as ViewHitUtil reports it.
     */
    public boolean scrollable;
    public BlurInfo animationHelper;
    public CardState cardState = CardState.NORMAL;
    /**
     * Wall-clock milliseconds from init or from the last resetCreateTime call.
     */
    public long createTime;

    public MetaInfo metaInfo;
    public OnLocationChangedListener locationListener;
    public CardTouchHelper touchHelper;
    public boolean locating;
    public Runnable longPressRunnable;

    public BaseWidgetView(Context context) {
        super(context);
        init();
    }

    public BaseWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so the helper, slop, runnable and blur helper exist before any
     * touch or attach callback can reach the view.
     */
    public void init() {
        if (DebugConfig.DEBUG_BACKGROUND) {
            setBackgroundColor(ColorUtil.getDebugColor());
        }
        touchHelper = new CardTouchHelper(this);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Posted on touch down and removed when the tracked pointer lifts, cancels or moves past
        // the slop; if it outlives the long-press timeout, it flags the gesture as a long press
        // and runs the view's long-click handling.
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                longPressed = true;

                performLongClick();
            }
        };
        resetCreateTime();
        animationHelper = new BlurInfo(this);
    }

    @Override
    public void resumeEffect() {
        animationHelper.resume();
    }

    @Override
    public void pauseEffect() {
        animationHelper.pause();
    }

    @Override
    public float getCardX() {
        return getX();
    }

    @Override
    public float getCardY() {
        return getY();
    }

    @Override
    public int getWidthPx() {
        return getWidth();
    }

    @Override
    public void clearNotifications() {

    }

    @Override
    public void onNotificationChanged(boolean post, StatusBarNotification sbn) {

    }

    @Override
    public boolean isTouchInside(int x, int y) {
        return LayoutHelper.isTouchInside(this, x, y);
    }

    @Override
    public boolean containsPoint(float x, float y, boolean strict) {
        return LayoutHelper.containsPoint(this, x, y, strict);
    }

    @Override
    public void refreshLayout() {
        LayoutHelper.applyLayout(getLabelView());
    }

    @Override
    public void moveTo(int x, int y) {
        LayoutHelper.moveTo(this, x, y);
    }

    @Override
    public int getLayoutHeight() {
        return getHeight();
    }

    @Override
    public void notifyMetaChanged() {
        MessageHub.getInstance().send(metaInfo);
    }

    @Override
    public void setCardState(CardState cardState) {
        this.cardState = cardState;
        LayoutHelper.applyCardState(this, cardState);
    }

    @Override
    public CardState getCardState() {
        return cardState;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.debugEvents) {
            Logger.printTag("--------BaseWidgetView", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        }
        // While touches are blocked app-wide, the event is reported as consumed without reaching
        // the helper or any child.
        if (AppSettings.getInstance().isTouchBlocked()) {
            return true;
        }
        // The helper sees each event before the normal dispatch to children and to this view.
        touchHelper.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPointerDown(MotionEvent event) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.debugEvents) {
            Logger.printTag("--------BaseWidgetView", "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.debugEvents) {
            Logger.printTag("--------BaseWidgetView", "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        }
        // After a long press, this view takes the remaining events, so children stop reacting to
        // the gesture.
        if (longPressed) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setIsLocating(boolean locating) {
        this.locating = locating;
    }

    @Override
    public boolean isLocating() {
        return locating;
    }

    @Override
    public Boolean isInPageHost(PageHost host) {
        return LayoutHelper.isInPageHost(this, host);
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public View getCardView() {
        return this;
    }

    @Override
    public FrameLayout.LayoutParams getCardLayoutParams() {
        return (FrameLayout.LayoutParams) getLayoutParams();
    }

    @Override
    public void applyLayoutParams(FrameLayout.LayoutParams params) {
        setLayoutParams(params);
    }

    @Override
    public float getCenterX() {
        // Integer halving: a width of 101 adds 50, not 50.5.
        return getCardX() + getWidth() / 2;
    }

    @Override
    public int getCardHeight() {
        return getHeight();
    }

    @Override
    public int getCardWidth() {
        return getWidth();
    }

    @Override
    public float getCenterY() {
        return getCardY() + getHeight() / 2;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void onCardVisible() {

    }

    @Override
    public void resetCreateTime() {
        this.createTime = System.currentTimeMillis();
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    public void onRelayout() {

    }

    @Override
    public void onBind() {

    }

    @Override
    public Bitmap getSnapshot() {
        // Frees the view's drawing cache before the bitmap is captured.
        destroyDrawingCache();
        return BitmapUtils.captureView(this);
    }

    @Override
    public MetaInfo getMetaInfo() {
        return metaInfo;
    }

    @Override
    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        this.locationListener = listener;
    }

    /**
     * Every setY call is passed on to the location listener with the new y, if a listener is set.
     */
    @Override
    public void setY(float y) {
        super.setY(y);
        OnLocationChangedListener listener = this.locationListener;
        if (listener != null) {
            listener.onLocationChanged(this, y);
        }
    }

    @Override
    public void setMetaInfo(MetaInfo metaInfo) {
        this.metaInfo = metaInfo;
    }

    @Override
    public PageInfo getPageInfo(ViewGroup parentView) {
        return LayoutHelper.findPageInfo(parentView);
    }

    @Override
    public ViewGroup getContainerView() {
        return LayoutHelper.findContainerView(this);
    }

    @Override
    public void setLabel(String newLabel) {
        // Throws only when the App.p().a() check holds; otherwise the new label is ignored.
        if (App.p().a()) {
            throw new RuntimeException("怎么走到这来了？");
        }
    }

    @Override
    public View getLabelView() {
        return null;
    }

    @Override
    public void setCustomIcon(CustomIconFrom iconFrom, Bitmap customBitmap) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCardInvisible() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void addIconLinkListener(IconLinkListener iconLinkListener) {

    }

    @Override
    public View getOverlayView() {
        return null;
    }

    @Override
    public void removeIconLinkListener(IconLinkListener iconLinkListener) {

    }

    @Override
    public ViewGroup getPageView() {
        return LayoutHelper.findPageView(this);
    }

    @Override
    public void detachFromParent() {
        LayoutHelper.detach(this, getParent());
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public void start() {

    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void updateXy() {
        LayoutHelper.updateXy(this, metaInfo, getParent());
    }

    // 长按事件，用来屏蔽桌面的滑动手势
    @Override
    public void onTouchDown(MotionEvent event) {
        // Each gesture starts clean: the long-press flag, tracked pointer, last position and
        // movement sums are reset before the timer is armed.
        longPressed = false;
        pointerId = event.getPointerId(0);
        lastX = event.getX();
        lastY = event.getY();
        totalDeltaY = 0;
        totalDeltaX = 0;
        totalMove = 0;
        postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());

        // 检查是否可以被滑动
        long st = System.currentTimeMillis();
        // If content under the finger can scroll, the parent is told not to intercept, so the
        // inner scroll gets the drag; onTouchMove may later hand a horizontal drag back to the
        // parent.
        scrollable = ViewHitUtil.isScrollableAt(this, event.getX(), event.getY());
        Logger.info("这张widget卡片 isScrollable ： " + scrollable + ", " + (System.currentTimeMillis() - st));
        if (scrollable) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onPointerUp(MotionEvent event) {
        removeLongPressForPointer(event);
    }

    private void removeLongPressForPointer(MotionEvent event) {
        // Uses the action index, so on a pointer-up this is the finger that lifted; a secondary
        // finger lifting leaves the timer running.
        int pointerId = event.getPointerId(event.getActionIndex());
        if (this.pointerId == pointerId) {
            removeCallbacks(longPressRunnable);
        }
    }

    @Override
    public void onTouchMove(MotionEvent event) {
        // Once past the slop, this gesture's outcome is settled and further moves are ignored.
        if (totalMove > touchSlop) {
            return;
        }
        for (int pointerIndex = 0; pointerIndex < event.getPointerCount(); pointerIndex++) {
            // Only the pointer recorded at touch down counts; other fingers are skipped.
            if (event.getPointerId(pointerIndex) != pointerId) {
                continue;
            }

            float x = event.getX(pointerIndex);
            float y = event.getY(pointerIndex);
            float deltaX = Math.abs(x - lastX);
            float deltaY = Math.abs(y - lastY);
            lastX = x;
            lastY = y;
            // Adding a float to an int field truncates, so from a sum of 5 a 0.8 px step gives
            // 5.8, stored as 5.
            totalDeltaX += Math.abs(deltaX);
            totalDeltaY += Math.abs(deltaY);
            // Example with touchSlop 24: sums of 40 horizontal and 10 vertical give (40 + 10) / 2
            // = 25, which crosses the slop.
            totalMove = (totalDeltaX + totalDeltaY) / 2;
            if (totalMove > touchSlop) {
                // 手指移动的时候内部消化触摸事件，判断如果是需要滑动，就把事件交给父View
                removeCallbacks(longPressRunnable);
                // A mostly horizontal drag lets the parent intercept again, so a page swipe can
                // win over inner scrolling; a mostly vertical one keeps whatever onTouchDown
                // chose.
                if (totalDeltaX > totalDeltaY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // The tracked pointer has been handled, so the scan stops.
            break;
        }
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        removeLongPressForPointer(event);
    }

    @Override
    public void onTouchCancel(MotionEvent event) {
        removeLongPressForPointer(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The card is registered only while attached; onDetachedFromWindow removes it.
        CardRegistry.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CardRegistry.getInstance().unregister(this);
    }
}
