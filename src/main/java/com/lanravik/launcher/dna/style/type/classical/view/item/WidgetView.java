/*
 * Hosts an app widget as a launcher card by extending AppWidgetHostView and answering the Card and
 * CardItem calls. Placement, state changes, hit tests and page lookups go to LayoutHelper, and
 * effect pause and resume go to its BlurInfo. Touch events first reach dispatchTouchEvent, which
 * swallows them while touch is locked and otherwise hands each one to the CardTouchHelper before
 * normal dispatch. The onTouch* callbacks share lastX/lastY, the accumulated distances,
 * activePointerId and longPressRunnable. A down arms the long press, and enough movement or the
 * lift of the tracked pointer disarms it. Once the long press fires, interceptBlocked makes this
 * view take the rest of the gesture away from the widget's children.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import card.Card;
import card.CardItem;
import card.CardTouchHelper;
import card.IconLinkListener;
import card.OnLocationChangedListener;
import card.PageHost;

import util.BitmapUtils;
import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.Logger;
import util.ViewHitUtil;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.SizeF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import carddrop.LayoutHelper;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;

import blurlink.BlurInfo;

import debug.DebugConfig;

import java.util.ArrayList;
import java.util.List;


import stores.MessageHub;

public class WidgetView extends AppWidgetHostView implements Card, CardItem {
    public MetaInfo metaInfo;
    public long createTime;
    public CardState cardState = CardState.NORMAL;
    public boolean locating;
    public BlurInfo widgetHelper;
    public OnLocationChangedListener locationListener;
    /**
     * Set when getErrorView is requested and never cleared in this class; read through hasError.
     */
    public boolean errorFlag;
    public CardTouchHelper touchHandler;
    /**
     * Whether the widget content under the last down point can scroll, worked out in onTouchDown.
     */
    public boolean scrollable;
    /**
     * Platform touch slop in pixels; totalMove must exceed it before movement disarms the long
     * press.
     */
    public int touchSlop;
    public float lastX, lastY; // 最近的触摸位置坐标
    public int accumulatedDx, accumulatedDy; // 水平方向、垂直方向累计的距离
    /**
     * Mean of accumulatedDx and accumulatedDy, in whole pixels, compared against touchSlop.
     */
    public int totalMove;
    /**
     * Id of the first pointer of the current gesture; only this pointer's movement and lift affect
     * the long press.
     */
    public int activePointerId;
    public Runnable longPressRunnable;
    /**
     * True once the long press has fired, so onInterceptTouchEvent claims the remaining events;
     * cleared on the next down.
     */
    public boolean interceptBlocked;

    public WidgetView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        if (DebugConfig.highlightViews) setBackgroundColor(ColorUtil.debugColor());
        touchHandler = new CardTouchHelper(this);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Blocking interception before performLongClick means the next event is intercepted: by
        // ViewGroup rules the children get a cancel and the rest of the gesture comes to this
        // view.
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                interceptBlocked = true;
                performLongClick();
            }
        };

        // createTime starts at construction; resetCreateTime can move it later.
        resetCreateTime();
        widgetHelper = new BlurInfo(this);
    }

    @Override
    public View getCardView() {
        return this;
    }

    @Override
    public void notifyMetaChanged() {
        // Broadcasts the current metaInfo through the MessageHub singleton; it is null if
        // setMetaInfo was never called.
        MessageHub.getInstance().publish(metaInfo);
    }

    @Override
    public void start() {
    }

    @Override
    public void updateXy() {
        LayoutHelper.updateXy(this, metaInfo, getParent());
    }

    @Override
    public void moveTo(int desX, int desY) {
        LayoutHelper.moveTo(this, desX, desY);
    }

    @Override
    public void setCardState(CardState cardState) {
        // Stores the state before LayoutHelper applies it, and applies it again even when it is
        // unchanged.
        this.cardState = cardState;
        LayoutHelper.applyCardState(this, cardState);
    }

    @Override
    public PageInfo getPageInfo(ViewGroup pageView) {
        return LayoutHelper.findPageInfo(pageView);
    }

    @Override
    public void setCustomIcon(CustomIconFrom from, Bitmap icon) {
    }

    @Override
    public void onRemoved() {
    }

    @Override
    public void onCardVisible() {
    }

    @Override
    public boolean isTouchInside(int downX, int downY) {
        return LayoutHelper.isTouchInside(this, downX, downY);
    }

    @Override
    public void addIconLinkListener(IconLinkListener listener) {
    }

    @Override
    public void removeIconLinkListener(IconLinkListener listener) {
    }

    @Override
    public void setLabel(String tag) {
        // A widget card has no label. In debug builds a call throws so that it surfaces at once;
        // in other builds it does nothing.
        if (App.getInstance().isDebugBuild()) {
            throw new RuntimeException("怎么走到这来了？");
        }
    }

    @Override
    public void detachFromParent() {
        LayoutHelper.detach(this, getParent());
    }

    @Override
    public void applyLayoutParams(FrameLayout.LayoutParams params) {
        setLayoutParams(params);
    }

    @Override
    public FrameLayout.LayoutParams getCardLayoutParams() {
        return (FrameLayout.LayoutParams) getLayoutParams();
    }

    @Override
    public boolean containsPoint(float x, float y, boolean exact) {
        return LayoutHelper.containsPoint(this, x, y, exact);
    }

    @Override
    public CardType getCardType() {
        return CardType.TYPE_WIDGET;
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public Boolean isInPageHost(PageHost host) {
        return LayoutHelper.isInPageHost(this, host);
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public View getLabelView() {
        return null;
    }

    @Override
    public void refreshLayout() {
        LayoutHelper.applyLayout(getLabelView());
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public void onNotificationChanged(boolean posted, StatusBarNotification sbnNew) {
    }

    @Override
    public boolean isLocating() {
        return locating;
    }

    @Override
    public void setIsLocating(boolean isLocating) {
        locating = isLocating;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void resetCreateTime() {
        createTime = System.currentTimeMillis();
    }

    @Override
    public MetaInfo getMetaInfo() {
        return metaInfo;
    }

    @Override
    public void setMetaInfo(MetaInfo metaInfo) {
        this.metaInfo = metaInfo;
    }

    @Override
    public float getCenterX() {
        // Width is halved in integer math first: x 100 with width 101 gives 100 + 50 = 150.
        return getCardX() + getWidth() / 2;
    }

    @Override
    public float getCardX() {
        return getX();
    }

    @Override
    public float getCenterY() {
        return getCardY() + getHeight() / 2;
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
    public int getLayoutHeight() {
        return getHeight();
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
    public void onEnterEditMode() {
    }

    @Override
    public void onExitEditMode() {
    }

    @Override
    public void onDragStarted() {
    }

    @Override
    public void onDragEnded() {
    }

    public boolean hasError() {
        return errorFlag;
    }

    @Override
    public void onCardInvisible() {
    }

    @Override
    public Bitmap getSnapshot() {
        // Drops any drawing cache held by the view before capturing it into a bitmap.
        destroyDrawingCache();
        return BitmapUtils.captureView(this);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void pauseEffect() {
        widgetHelper.pause();
    }

    @Override
    public void resumeEffect() {
        widgetHelper.resume();
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public ViewGroup getPageView() {
        return LayoutHelper.findPageView(this);
    }

    @Override
    public ViewGroup getContainerView() {
        return LayoutHelper.findContainerView(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The card is registered only while attached; onDetachedFromWindow unregisters it.
        cardregistry.CardRegistry.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cardregistry.CardRegistry.getInstance().unregister(this);
    }

    @Override
    public int getDescendantFocusability() {
        // Keeps any view inside the widget from taking focus.
        return ViewGroup.FOCUS_BLOCK_DESCENDANTS;
    }

    @Override
    public View getErrorView() {
        // The host asks for this view when the widget cannot be shown; the flag records that
        // before the default error view is returned.
        errorFlag = true;
        return super.getErrorView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.LOG) Logger.printTag("--------WidgetView", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));

        // While touch is locked, every event is reported as consumed and reaches neither
        // touchHandler nor the children.
        if (com.lanravik.launcher.dna.user.AppSettings.getInstance().isTouchLocked()) return true;
        touchHandler.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.LOG) Logger.printTag("--------WidgetView", "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(ev.getAction()));

        // After a long press every event is claimed; otherwise the default decision applies.
        if (interceptBlocked) return true; else return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Resources res = getResources();
        // Converts pixels to dp and truncates: 540 px at density 2.75 is 196.36, sent as 196 dp.
        float scale = res.getDisplayMetrics().density;
        int widthDp = (int) (w / scale);
        int heightDp = (int) (h / scale);
        // From Android S the widget gets a list holding just the current size; older versions get
        // that size as both minimum and maximum.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            SizeF size = new SizeF(widthDp, heightDp);
            List<SizeF> sizes = new ArrayList<SizeF>() {{ add(size); }};
            updateAppWidgetSize(new Bundle(), sizes);
        } else updateAppWidgetSize(null, widthDp, heightDp, widthDp, heightDp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.LOG) Logger.printTag("--------WidgetView", "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));

        return super.onTouchEvent(event);
    }

    @Override
    public void onTouchDown(MotionEvent event) {
        // Starts a fresh gesture: clears the long-press block and the movement totals left over
        // from the previous one.
        interceptBlocked = false;
        // Index 0 is the only pointer on a down, so its id becomes the one tracked through the
        // gesture.
        activePointerId = event.getPointerId(0);
        lastX = event.getX();
        lastY = event.getY();
        accumulatedDx = accumulatedDy = 0;
        totalMove = 0;

        // Armed with the platform long-press timeout; onTouchMove, cancelLongPress or the firing
        // itself ends it.
        postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());

        long start = System.currentTimeMillis();
        // The hit test is timed, and its result and duration are logged on every down.
        scrollable = ViewHitUtil.isScrollableAt(this, event.getX(), event.getY());
        Logger.log("这张widget卡片 isScrollable ： " + scrollable + ", " + (System.currentTimeMillis() - start));

        // Over scrollable content the parent may not intercept, so the widget scrolls. onTouchMove
        // can hand the gesture back once a mostly horizontal move passes the slop.
        if (scrollable) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onPointerDown(MotionEvent event) {
    }

    @Override
    public void onTouchMove(MotionEvent event) {
        // After the slop is exceeded, further moves change nothing until the next down.
        if (totalMove > touchSlop) return;
        for (int i = 0; i < event.getPointerCount(); i++) {
            // Only the pointer captured at down is measured; other fingers are skipped.
            if (event.getPointerId(i) != activePointerId) continue;
            float nextX = event.getX(i),
                    nextY = event.getY(i),
                    differentX = Math.abs(nextX - lastX),
                    differentY = Math.abs(nextY - lastY);
            lastX = nextX;
            lastY = nextY;
            // Each step's distance is truncated to whole pixels before it is added.
            accumulatedDx += (int) (Math.abs(differentX));
            accumulatedDy += (int) (Math.abs(differentY));
            // For example, dx 10 and dy 4 give (10 + 4) / 2 = 7, which does not exceed a slop of
            // 8.
            totalMove = (accumulatedDx + accumulatedDy) / 2;
            // 移动距离超过 slop，取消长按
            if (totalMove > touchSlop) {
                removeCallbacks(longPressRunnable);
                // 水平方向移动更多时，允许父容器拦截事件
                if (accumulatedDx > accumulatedDy) getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Ids are unique within an event, so at most one pointer matches.
            break;
        }
    }

    @Override
    public void onPointerUp(MotionEvent event) {
        // A secondary finger lifting leaves the long press armed; only the tracked pointer disarms
        // it.
        cancelLongPress(event);
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        cancelLongPress(event);
    }

    @Override
    public void onTouchCancel(MotionEvent event) {
        // On a cancel the action index is 0, so this disarms the long press when pointer 0 is the
        // tracked one.
        cancelLongPress(event);
    }

    public final void cancelLongPress(MotionEvent event) {
        // Compares the id of the pointer this event acted on with the tracked id.
        int actionIndex = event.getActionIndex();
        int pointerId = event.getPointerId(actionIndex);
        if (activePointerId == pointerId) removeCallbacks(longPressRunnable);
    }

    @Override
    public CardState getCardState() {
        return cardState;
    }

    @Override
    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        this.locationListener = listener;
    }

    @Override
    public void setY(float y) {
        // Only setY notifies the listener, with the new value; moves through setX or translation
        // do not.
        super.setY(y);

        if (locationListener != null) locationListener.onLocationChanged(this, y);
    }
}
