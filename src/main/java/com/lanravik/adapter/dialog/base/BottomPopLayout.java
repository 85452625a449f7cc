/*
 * Runs a bottom panel that slides up over a tinted cover view, follows vertical drags, and slides
 * down and shrinks away. onFrameInit inflates the subclass layout, finds the cover and the scroll
 * view, and sizes them from the Screen helper; most other methods depend on these fields.
 * showWhenLaidOut places the panel at its hidden Y and scale, then showPanel fades the cover in
 * and animatePanelTo slides the panel up. A cover tap, a downward fling or a drag past half the
 * panel calls hidePanel, which hides the layout and calls release once the cover fade ends. The
 * flags isAnimating, isHidden and isExpanded are shared by the show, hide and touch paths.
 */
package com.lanravik.adapter.dialog.base;

import androidx.core.content.ContextCompat;
import display.Screen;
import display.PanelCallbacks;
import anim.Interpolators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.lanravik.adapter.runtime.feature.impl.screen.ScreenFeature;
import com.lanravik.core.utils.ViewUtils;
import com.lanravik.core.utils.MathUtils;
import util.DensityUtils;
import com.lanravik.ui.container.sys.base.frame.BaseFastFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.lanravik.core.utils.Logger;
import com.lanravik.launcher.R;

/**
 * Listens for clicks so the cover can close the panel, and for screen callbacks so the panel can
 * be resized and moved again.
 */
public abstract class BottomPopLayout extends BaseFastFrameLayout implements View.OnClickListener, PanelCallbacks {
    /**
     * Screen object for the host activity; it supplies the panel width, the insets and the hidden
     * Y.
     */
    public Screen panelHelper;
    public NestedScrollView scrollView;
    public View coverView;
    /**
     * Finger position at the last intercepted move; onTouchEvent offsets panelStartY by the
     * distance from here.
     */
    public float lastX;
    public float lastY;
    /**
     * Scroll view Y at ACTION_DOWN, the base for drag positions.
     */
    public float panelStartY;
    /**
     * Set by showPanel and cleared when an animatePanelTo animation ends; while set, showPanel and
     * hidePanel return at once.
     */
    public boolean isAnimating;
    public VelocityTracker velocityTracker;
    public float downY;
    public float downX;
    public int touchSlop;
    public Rect tempRect;


    public boolean isHidden;
    public boolean isInitialized;
    public boolean isExpanded;
    /**
     * Y at which the panel's bottom edge meets the layout's bottom, as last computed by
     * expandPanel.
     */
    public int expandedY;

    /**
     * Y below which dragging shrinks the panel; set in showWhenLaidOut.
     */
    public int middleOffset;

    /**
     * Thirty dp in pixels, compared with velocity measured per 200 ms.
     */
    public int minFlingVelocity;

    public boolean isTouchDisabled;
    /**
     * Cover fade-out animator, made on the first hide and reused; showPanel and prepareShow cancel
     * it.
     */
    public ValueAnimator maskAnimator;

    /**
     * Panel scale when hidden; during a drag the scale moves between this and 1.
     */
    public float hideScale = 0.9f;
    public int maskColor = R.color.black_40;
    /**
     * Highest panel top as a fraction of layout height; for height 2000 the top stops at 764.
     */
    public float minVisibleRatio = 0.38200003F;


    public List listeners;

    public abstract int getLayoutRes();

    public abstract void onHideStart();

    public boolean shouldBlockIntercept() {
        return false;
    }

    /**
     * Order is left, top, right, bottom, as applyPanelPadding applies it; the sides use the top
     * radius, the top uses the slider radius, and the bottom is inset 3.
     */
    public int[] getPanelPadding() {
        int topRadiusRes = R.dimen.lib_panel_top_radius;
        return new int[]{DensityUtils.getDimen(topRadiusRes), DensityUtils.getDimen(R.dimen.lib_panel_slider_radius), DensityUtils.getDimen(topRadiusRes), panelHelper.getInset(3)};
    }

    /**
     * Checked only when the panel sits at its expanded Y, before a downward drag is taken from
     * scrolled-to-top content.
     */
    public boolean canDragPanel() {
        return true;
    }

    public BottomPopLayout(Context context) {
        super(context);
    }

    @Override
    public void onScreenChanged() {
        updateLayoutParams();

        // Layout params change right away, while the move is posted and reads the heights when it
        // runs.
        sync.ItemStateSync.post(getContext(), new Runnable() {
            @Override
            public void run() {
                callUpdatePanelPosition(BottomPopLayout.this);
            }
        });
    }

    @Override
    public void onFrameInit() {
        // The context is cast to Activity, so an inflation with any other context throws
        // ClassCastException.
        panelHelper = locator.ServiceLocator.getInstance().getFeature(ScreenFeature.class).getScreen((Activity) getContext());

        LayoutInflater.from(getContext()).inflate(getLayoutRes(), this);

        coverView = findViewById(R.id.cover);
        if (coverView != null) {
            // The cover starts fully transparent; showPanel fades it to maskColor.
            coverView.setBackgroundColor(0);
        }
        scrollView = findViewById(R.id.scroll_view);

        isInitialized = false;

        updateLayoutParams();
        // Only the cover gets this view as click listener, so tapping outside the panel hides it.
        setOnClickListeners(coverView);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        listeners = new ArrayList();

        tempRect = new Rect();
        minFlingVelocity = DensityUtils.dpToPx(30);
    }

    /**
     * The guard stays set until the slide started by updatePanelPosition ends.
     */
    private void showPanel() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;

        // 取消旧动画
        if (maskAnimator != null) {
            // Removing listeners first stops a half-finished hide from hiding the layout and
            // releasing it after this show.
            maskAnimator.removeAllListeners();
            maskAnimator.cancel();
        }

        setVisibility(View.VISIBLE);
        setEnabled(true);

        // 蒙层动画
        if (coverView != null)
        Interpolators.animateColor(
                coverView,
                ContextCompat.getColor(getContext(),R.color.transparent),
                ContextCompat.getColor(getContext(),maskColor),
                500,
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        coverView.setVisibility(VISIBLE);
                    }
                }
        );

        updatePanelPosition();

        isHidden = false;
        Logger.debug("Panel_flag", "set is hide false " + this.hashCode());
    }

    public void hidePanel() {
        // Hide never sets isAnimating, so isHidden is what blocks repeat hides.
        if (isHidden || isAnimating) return;

        isHidden = true;
        isExpanded = false;

        Logger.debug("Panel_flag", "set is hide true " + this.hashCode());

        // While disabled, dispatchTouchEvent returns false, so touches during the hide are
        // dropped.
        setEnabled(false);

        // Panel下移+缩小
        scrollView.animate()
                .y(panelHelper.getHiddenY())
                .scaleX(hideScale)
                .scaleY(hideScale)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        scrollView.setVisibility(View.GONE);
                    }
                })
                .setInterpolator(Interpolators.DEFAULT)
                .start();

        // 蒙层动画
        if (maskAnimator == null) {
            maskAnimator = Interpolators.createColorAnimator(
                    coverView,
                    ContextCompat.getColor(getContext(),maskColor),
                    ContextCompat.getColor(getContext(),R.color.transparent),
                    500,
                    null
            );
        }

        maskAnimator.removeAllListeners();
        maskAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The whole layout goes GONE only after the fade; the velocity tracker is then
                // recycled, and the next ACTION_DOWN gets a new one.
                setVisibility(View.GONE);
                release();

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
        });
        maskAnimator.start();

        // Runs as the animations begin, not when they end.
        onHideStart();
    }

    private void expandPanel() {
        // With layout height 2000 and panel 800 this is 1200; unlike updatePanelPosition it
        // ignores minVisibleRatio.
        expandedY = getHeight() - scrollView.getHeight();
        animatePanelTo(scrollView, expandedY);
        isExpanded = true;
    }

    public final void updatePanelPosition() {
        // Layout 2000, panel 800: target 1200, shown as is. Panel 1500: target 500 is above 764,
        // so the panel stops at 764.
        float panelTargetY = getHeight() - scrollView.getHeight();

        // Panel过高时，顶部最高只到 minVisibleRatio 所在位置
        if (panelTargetY < getHeight() * minVisibleRatio) {
            animatePanelTo(scrollView,
                    getHeight() * minVisibleRatio);
        } else {
            // 正常显示在底部
            animatePanelTo(scrollView, panelTargetY);
        }
    }

    /**
     * Each move also restores scale 1 and lasts 500 ms; its end clears isAnimating, which lets
     * showPanel and hidePanel run again.
     */
    private void animatePanelTo(View target, float targetY) {
        target.animate()
                .y(targetY)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        target.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isAnimating = false;
                    }
                })
                .setInterpolator(Interpolators.DEFAULT)
                .start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.debug("BottomPopLayout", "打印事件 - dispatchTouchEvent " + MotionEvent.actionToString(ev.getAction()));
        // A disabled layout takes no part of the gesture, so neither children nor this view see
        // it.
        if (!isEnabled()) return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.debug("BottomPopLayout", "打印事件 - onInterceptTouchEvent " + MotionEvent.actionToString(ev.getAction()));
        if (isTouchDisabled || shouldBlockIntercept()) return false;

        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                // Cancelling the running slide lets the finger take over from the panel's current
                // Y.
                panelStartY = scrollView.getY();
                totalMoveDistance = 0;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                scrollView.animate().cancel();
                break;

            case MotionEvent.ACTION_UP:
                // An ACTION_UP that arrives without a taken drag snaps the panel back to its
                // expanded or normal place.
                if (isExpanded && scrollView.getY() != expandedY) {
                    expandPanel();
                } else if (!isExpanded && !isHidden) {
                    updatePanelPosition();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Path length of each step, cut to an int; a move of 3 by 4 pixels adds 5.
                int cur = (int) Math.sqrt(Math.pow(ev.getX() - lastX, 2) + Math.pow(ev.getY() - lastY, 2));
                totalMoveDistance += cur;
                Logger.debug("BottomPopLayout", "打印事件 | - onInterceptTouchEvent " + totalMoveDistance + " ->> " + touchSlop);
                lastX = ev.getX();
                lastY = ev.getY();

                if (totalMoveDistance > touchSlop) {
                    // Mostly sideways moves are left to the children.
                    if (Math.abs(lastY - downY) <= Math.abs(lastX - downX)) {
                        return false;
                    }

                    // At the expanded Y, only a downward drag on content scrolled to the top is
                    // taken; other drags scroll the content.
                    if (isExpanded || scrollView.getY() == getHeight() - scrollView.getHeight()) {
                        return scrollView.getScrollY() == 0 && ev.getY() > downY && canDragPanel();
                    } else {
                        if (Math.abs(lastY - downY) > Math.abs(lastX - downX)) {
                            return true;
                        }
                    }
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public int totalMoveDistance;


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Logger.debug("BottomPopLayout", "打印事件 - onTouchEvent " + MotionEvent.actionToString(ev.getAction()));
        int action = ev.getActionMasked();

        // Needs the tracker obtained in onInterceptTouchEvent's ACTION_DOWN.
        velocityTracker.addMovement(ev);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // 计算Y轴移动距离
                float translationY = panelStartY + ev.getY() - lastY;

                // 限制Panel的位置范围
                translationY = MathUtils.clamp(translationY,
                        getHeight() - scrollView.getHeight(),
                        getHeight());

                scrollView.setY(translationY);

                float moveDist = translationY - middleOffset;
                if (moveDist > 0) {
                    // Layout 2000, middleOffset 1236, hideScale 0.9, Y 1618: moveDist 382, scale 1
                    // − 382/764 = 0.5, newScale 0.95; at Y 2000 it is 0.9.
                    float scale = 1 - moveDist / (getHeight() - middleOffset);
                    float newScale = hideScale + (1 - hideScale) * scale;
                    ViewUtils.setScale(scrollView, newScale);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Pixels per 200 ms, the same unit as minFlingVelocity.
                velocityTracker.computeCurrentVelocity(200);
                float velocityY = velocityTracker.getYVelocity();

                if (Math.abs(velocityY) > minFlingVelocity) {
                    // 快速滑动，直接展开或隐藏
                    if (velocityY > 0) {
                        hidePanel();
                    } else {
                        expandPanel();
                    }
                } else {
                    // 慢速拖动，根据位置决定展开或隐藏
                    if (scrollView.getY() > getHeight() - scrollView.getHeight() + scrollView.getHeight() / 2f) {
                        hidePanel();
                    } else {
                        expandPanel();
                    }
                }
                break;
        }

        return super.onTouchEvent(ev);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Screen callbacks are received only while this view is attached.
        panelHelper.addCallbacks(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        panelHelper.removeCallbacks(this);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayoutParams();
    }


    public void onClick(View v) {
        if (v == coverView) {
            hidePanel();
        }
    }

    public void updateLayoutParams() {
        if (scrollView == null) return;

        FrameLayout.LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
        int width = panelHelper.getPanelWidth();
        // A negative panel width is stored as −1, MATCH_PARENT.
        params.width = width < 0 ? -1 : width;

        // The side margins take half of insets 0 and 2; the top margin takes all of inset 1.
        params.leftMargin = panelHelper.getInset(0) / 2;
        params.rightMargin = panelHelper.getInset(2) / 2;
        params.topMargin = panelHelper.getInset(1);

        scrollView.setLayoutParams(params);
        applyPanelPadding();
    }

    private void applyPanelPadding() {
        int[] padding = getPanelPadding();
        if (padding == null || padding.length < 4) return;

        // The padding goes on the scroll view's single child, not on the scroll view.
        View child = scrollView.getChildAt(0);
        child.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }


    /**
     * Puts the panel back at its hidden start (below the screen, shrunk) before it is attached
     * and shown again; a hide still running is stopped so its end does not release the panel.
     */
    public void prepareShow() {
        scrollView.animate().cancel();
        if (maskAnimator != null) {
            maskAnimator.removeAllListeners();
            maskAnimator.cancel();
        }
        setVisibility(View.VISIBLE);
        scrollView.setY(panelHelper.getHiddenY());
        ViewUtils.setScale(scrollView, hideScale);
    }

    public void showWhenLaidOut() {
        // Height 0 means the panel has not been laid out, so the show waits for the first
        // pre-draw.
        if (scrollView.getHeight() == 0) {
            scrollView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        public boolean onPreDraw() {
                            scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                            scrollView.setY(panelHelper.getHiddenY());
                            callShowPanel(BottomPopLayout.this);

                            // A short panel shrinks from its own expanded Y: layout 2000 and panel
                            // 600 gives 1400. A taller panel gives 0.618 of height, 1236.
                            if (scrollView.getHeight() < getHeight() * 0.38200003F) {
                                middleOffset = getHeight() - scrollView.getHeight();
                            } else {
                                middleOffset = (int) (getHeight() * 0.618f);
                            }
                            ViewUtils.setScale(scrollView, hideScale);
                            // Returning false skips this frame, so the panel is not drawn at its
                            // laid-out place before it moves.
                            return false;
                        }
                    });
        } else {
            // The panel is already measured, so middleOffset keeps its previous value.
            showPanel();
        }
    }

    public void setOnClickListeners(View... views) {
        for (View v : views) {
            if (v != null) v.setOnClickListener(this);
        }
    }

    /**
     * Static helpers give other code access to this panel's fields and to the private showPanel.
     */
    public static void setVelocityTracker(BottomPopLayout instance, VelocityTracker instanceNew) {
        instance.velocityTracker = instanceNew;
    }

    public static float getHideScale(BottomPopLayout instance) {
        return instance.hideScale;
    }

    public static void callShowPanel(BottomPopLayout instance) {
        instance.showPanel();
    }

    public static void callUpdatePanelPosition(BottomPopLayout instance) {
        instance.updatePanelPosition();
    }

    public static Screen getPanelHelper(BottomPopLayout instance) {
        return instance.panelHelper;
    }

    public static VelocityTracker getVelocityTracker(BottomPopLayout instance) {
        return instance.velocityTracker;
    }

    public static void setAnimating(BottomPopLayout instance, boolean instanceNew) {
        instance.isAnimating = instanceNew;
    }

    public static void setMiddleOffset(BottomPopLayout instance, int instanceNew) {
        instance.middleOffset = instanceNew;
    }
}
