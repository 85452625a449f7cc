/*
 * Common base for launcher cards built from a layout resource. The constructor inflates
 * getLayoutResId into this view, lets the subclass bind its children in initChildViews, stamps
 * createTime and creates the BlurInfo whose pause and resume drive the card's effect. Placement,
 * hit tests and page lookup go to LayoutHelper. Becoming invisible or leaving the window pauses
 * the effect, and becoming visible resumes it unless the card is being dragged. onTouchEvent
 * routes each masked action to an onTouch* callback before normal handling, and postDelayed can
 * shorten the framework's own long-press wait.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item.base;

import card.Card;
import card.CardItem;
import card.OnLocationChangedListener;
import card.PageHost;

import com.lanravik.core.utils.ColorUtil;
import util.PermissionUtils;

import anim.Interpolators;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import carddrop.LayoutHelper;

import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.ui.ConstraintLayoutInLayout;
import com.lanravik.launcher.dna.user.UserSettings;

import blurlink.BlurInfo;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

public abstract class BaseCard extends ConstraintLayoutInLayout implements CardItem, Card {
    /**
     * Base of 300 ms multiplied by the integer Interpolators.durationScale; a scale of 2 gives
     * 600.
     */
    public static final int SCALED_DELAY = 300 * Interpolators.durationScale;
    public MetaInfo metaInfo;
    public CardState cardState = CardState.NORMAL;
    public BlurInfo gestureHelper;
    public long createTime;
    public boolean locating;
    public OnLocationChangedListener locationListener;
    public boolean disableScroll;
    public boolean scrollable;

    public BaseCard(Context context) {
        super(context);
        initView();
    }

    /**
     * Runs from the constructor, so the subclass's getLayoutResId and initChildViews run before
     * that subclass's own field initializers.
     */
    private void initView() {
        // A resource id of 0 skips inflation.
        if (getLayoutResId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutResId(), this);
        }

        // Runs after inflation, so the inflated children can already be looked up.
        initChildViews();

        if (DebugConfig.highlightViews) setBackgroundColor(ColorUtil.debugColor());
        resetCreateTime();
        gestureHelper = new BlurInfo(this);
    }

    public abstract void initChildViews();

    @Override
    public View getCardView() {
        return this;
    }

    @Override
    public void updateXy() {
        View parentView = (ViewGroup) getParent();
        if (getMetaInfo() != null && DebugConfig.LOG) Logger.printTag("in_folder_app", getMetaInfo().label + " updateXy width " + parentView.getWidth());

        LayoutHelper.updateXy(this, metaInfo, getParent());
    }

    @Override
    public void moveTo(int desX, int desY) {
        LayoutHelper.moveTo(this, desX, desY);
    }

    @Override
    public void setCardState(CardState cardState) {
        // Repeated states are ignored. The state is applied before it is stored, so cardState
        // still holds the old value while applyCardState runs.
        if (this.cardState == cardState) return;
        LayoutHelper.applyCardState(this, cardState);
        this.cardState = cardState;
        if (DebugConfig.LOG) Logger.printTag("EDITING", getMetaInfo().label + "  setCardState " + cardState);
    }

    @Override
    public boolean isTouchInside(int downX, int downY) {
        return LayoutHelper.isTouchInside(this, downX, downY);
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
    public View asView() {
        return this;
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
    public ViewGroup getPageView() {
        return LayoutHelper.findPageView(this);
    }

    @Override
    public ViewGroup getContainerView() {
        return LayoutHelper.findContainerView(this);
    }

    @Override
    public Boolean isInPageHost(PageHost pageHost) {
        return LayoutHelper.isInPageHost(this, pageHost);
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
    public PageInfo getPageInfo(ViewGroup newParent) {
        PageInfo pageInfo = LayoutHelper.findPageInfo(newParent);
        // A null parent returns null, but a real parent with no page info is treated as an error
        // and reported with the card's label, type and container type.
        if (newParent != null && pageInfo == null) {
            throw new RuntimeException("err - pageInfo is null : "
                    + getMetaInfo().label + "|"
                    + getMetaInfo().type + "|"
                    + getMetaInfo().containerType); }

        return pageInfo;
    }

    @Override
    public CardState getCardState() {
        return cardState;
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
    public int getCardHeight() {
        return getHeight();
    }

    @Override
    public int getCardWidth() {
        return getWidth();
    }

    public abstract int getLayoutResId();

    @Override
    public void onCardInvisible() {
        // Visibility drives the effect: leaving view pauses it and entering view resumes it,
        // subject to resumeEffect's drag check.
        pauseEffect();
    }

    @Override
    public void onCardVisible() {
        resumeEffect();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        cardregistry.CardRegistry.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses the effect before unregistering; reattaching does not resume it, only
        // onCardVisible or resumeEffect does.
        pauseEffect();
        cardregistry.CardRegistry.getInstance().unregister(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.LOG) Logger.printTag("--------BaseCard", "打印事件 - onInterceptTouchEvent" + MotionEvent.actionToString(ev.getAction()));

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.LOG) Logger.printTag("--------BaseCard", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        // 缩短系统长按检测的等待时间
        if (!UserSettings.getInstance().useSystemLongPress()) {
            // The shortening applies only when the user setting turns the system long press off
            // and PermissionUtils reports a grant.
            if (PermissionUtils.isGranted()) {
                // Recognises the framework's long-press check by its simple class name; a 500 ms
                // wait then becomes 300 ms. Other runnables keep their delay.
                if (action.getClass().getSimpleName().equals("CheckForLongPress")) {
                    delayMillis -= 200L;
                }
            }
        }

        return super.postDelayed(action, delayMillis);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.LOG) Logger.printTag("--------BaseCard", "打印事件 - onTouchEvent" + MotionEvent.actionToString(event.getAction()));

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: onTouchDown(event); break;
            case MotionEvent.ACTION_POINTER_DOWN: onPointerDown(event); break;
            case MotionEvent.ACTION_MOVE: onTouchMove(event); break;
            case MotionEvent.ACTION_POINTER_UP: onPointerUp(event); break;
            case MotionEvent.ACTION_UP: onTouchUp(event); break;
            // ACTION_CANCEL and any other action, such as an outside touch, are all treated as a
            // cancel.
            default: onTouchCancel(event); break;
        }

        // super still runs for every action, so the framework's click and long-click detection
        // works alongside the callbacks.
        return super.onTouchEvent(event);
    }

    @Override
    public void pauseEffect() {
        gestureHelper.pause();
    }

    @Override
    public void resumeEffect() {
        // While the card is dragged the effect stays paused even if it becomes visible.
        if (cardState == CardState.DRAGGING) return;
        gestureHelper.resume();
    }

    @Override
    public abstract void setOnLocationChangedListener(OnLocationChangedListener listener);

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
