/*
 * Shows a bottom panel over a tinted mask and lets the user drag or fling it between resting,
 * raised and hidden positions. onFrameInit inflates the subclass layout, sizes the panel and makes
 * a mask tap hide it; initPosition then calls show2, which fades the mask in and slides the panel
 * to its resting y. onInterceptTouchEvent decides from slop and direction whether a gesture moves
 * the panel, and onTouchEvent drags, scales and settles it. hide slides the panel away and fades
 * the mask, then hides the layout, calls release and runs endCallback, unless show2 cancels that
 * fade first.
 */
package com.lanravik.launcher.dna.ui;

import callback.ActionCallback;
import callback.RenderingListener;

import display.Screen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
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
import util.DensityUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.type.alphabetical.view.DnaScrollView;
import com.lanravik.ui.container.sys.base.frame.BaseFastFrameLayout;

import debug.DebugConfig;

import folder.FolderHost;

import java.util.ArrayList;
import java.util.List;

import anim.Interpolators;

import com.lanravik.core.utils.Logger;

import screen.ScreenMetrics;

import locator.ServiceLocator;

import util.LayoutUtils;

public abstract class BottomPopLayout extends BaseFastFrameLayout implements View.OnClickListener,
        FolderHost {
    /**
     * Source of the insets and the screen height; getInset(0), (1) and (2) feed the left, top and
     * right margins, and getInset(3) the bottom padding.
     */
    public Screen dimen;
    /**
     * Floor for the resting position as a fraction of height: in a 2000 px layout, show2 never
     * rests the panel's top above y = 764, even when the panel is taller than 1236 px.
     */
    public float minRatio = 0.38200003f;
    public View maskView;
    public ActionCallback callback, endCallback;
    /**
     * Set at the start of hide and cleared at the end of show2; while it is true, a second hide
     * call returns at once.
     */
    public boolean isHidden;
    public boolean touchInside;
    public int expandedY;
    public boolean isExpanded;

    public RenderingListener renderingListener;
    /**
     * Views whose bounds keep a touch for the content instead of the panel drag; the list is
     * created in onFrameInit, so views can be added only after it runs.
     */
    public List<View> viewList;
    public Rect visibleRect;
    public NestedScrollView scrollView;
    public boolean scrollable;

    public BottomPopLayout(Context context) {
        super(context);
    }

    /**
     * Subclass hook: returning false keeps a downward drag on a fully raised panel, with its
     * content scrolled to the top, from moving the panel.
     */
    public boolean canInterceptScroll() {
        return true;
    }

    public void addTrackedView(View view) {
        viewList.add(view);
    }

    public void addTrackedViewsById(View view, int... viewIds) {
        for (int id : viewIds) {
            addTrackedView(view.findViewById(id));
        }
    }

    /**
     * Tests the point against each tracked view's global visible rectangle and stops at the first
     * one that contains it; an empty list never hits.
     */
    public boolean isTouchInside(int x, int y) {
        if (viewList.isEmpty()) {
            return false;
        }
        boolean result = false;
        for (View view : viewList) {
            view.getGlobalVisibleRect(visibleRect);
            if (visibleRect.contains(x, y)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public abstract int getLayoutId();

    public void clearTrackedViews() {
        viewList.clear();
    }

    public float hiddenScale = 0.9f;
    public int minFlingVelocity;

    /**
     * Sizes the panel from ScreenMetrics and the insets, then pads its content; a panel width of
     * zero or less becomes -1, MATCH_PARENT, and only half of each side inset is used as margin.
     */
    public void updateLayoutParams() {
        if (scrollView == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.width = ScreenMetrics.getInstance().getPanelWidth() <= 0 ? -1 : ScreenMetrics.getInstance().getPanelWidth();
        layoutParams.leftMargin = dimen.getInset(0) / 2;
        layoutParams.rightMargin = dimen.getInset(2) / 2;
        layoutParams.topMargin = dimen.getInset(1);
        scrollView.setLayoutParams(layoutParams);
        applyPadding();
    }

    @Override
    public void onFrameInit() {
        dimen = ServiceLocator.getInstance().getFeature(ScreenFeature.class).getScreen((Activity) getContext());
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);

        maskView = findViewById(R.id.panel);
        if (maskView != null) {
            maskView.setBackgroundColor(0x0);
        }

        scrollView = findViewById(R.id.folder_sv);
        if (scrollView instanceof DnaScrollView) {
            scrollable = true;
        } else {
            scrollable = false;
        }

        updateLayoutParams();

        setOnClickListeners(maskView);

        // touchSlop, viewList and visibleRect exist only once this method returns, so touch
        // handling and tracked views depend on onFrameInit having run.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        viewList = new ArrayList<>();
        visibleRect = new Rect();
        minFlingVelocity = DensityUtils.dpToPx(30.0F);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayoutParams();
    }

    @Override
    public void onClick(View v) {
        if (v == maskView) {
            hide();
        }
    }

    public boolean isDragBlocked() {
        return false;
    }

    public boolean isHidden() {
        if (DebugConfig.DEBUG) {
            Logger.debug("Panel_flag", "isHide : " + isHidden + " " + hashCode());
        }
        return isHidden;
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void setEndCallback(ActionCallback endAction) {
        this.endCallback = endAction;
    }

    public void setOnRenderingListener(RenderingListener renderingCallback) {
        this.renderingListener = renderingCallback;
    }

    public void setOnClickListeners(View... args) {
        for (View v : args) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    public float downX;
    public float downY;
    /**
     * Position of the last intercepted event; once the gesture is intercepted it stops updating
     * and onTouchEvent measures drag offsets from lastY.
     */
    public float lastX;
    public float lastY;
    public VelocityTracker velocityTracker;
    public float panelStartY;
    public int moveDistance;
    public int touchSlop;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.debug("BottomPopLayout", "打印事件 - dispatchTouchEvent " + MotionEvent.actionToString(ev.getAction()));
        }
        // hide disables the layout, so no event reaches the children or the drag logic while the
        // panel leaves.
        if (!isEnabled()) {
            return false;
        }
        if (scrollable) {
            // A touch that starts on a tracked view keeps the panel from scrolling until it is released
            int actionMasked = ev.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                touchInside = isTouchInside((int) ev.getX(), (int) ev.getY());
                if (touchInside) {
                    ((DnaScrollView) scrollView).setScrollingEnabled(false);
                }
            } else if (actionMasked == MotionEvent.ACTION_UP
                    || actionMasked == MotionEvent.ACTION_CANCEL) {
                ((DnaScrollView) scrollView).setScrollingEnabled(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes a gesture only after its path passes touchSlop: a mostly horizontal move stays with
     * the children, a vertical one is taken unless the panel is fully raised, and then only for a
     * downward drag with content at the top. Example: touchSlop 16, moves of (3, 4) px add 5 each,
     * so the fourth move, at 20, decides; dy 16 against dx 12 counts as vertical.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.debug("BottomPopLayout", "打印事件 - onInterceptTouchEvent " + MotionEvent.actionToString(ev.getAction()));
        }

        if (touchInside || isDragBlocked()) {
            return false;
        }

        int actionMasked = ev.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                panelStartY = scrollView.getY();
                moveDistance = 0;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // Stops any running panel animation so the finger controls y; the ACTION_UP case
                // below restarts it when no drag happened.
                scrollView.animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each step is truncated to int before it is added, so a run of sub-pixel moves
                // can add up to nothing.
                moveDistance += (int) Math.sqrt(
                        Math.pow(ev.getX() - lastX, 2) + Math.pow(ev.getY() - lastY, 2));
                if (DebugConfig.DEBUG) {
                    Logger.debug("BottomPopLayout", "打印事件 | - onInterceptTouchEvent " + moveDistance + " ->> " + touchSlop);
                }
                lastX = ev.getX();
                lastY = ev.getY();
                if (moveDistance > touchSlop) {
                    if (Math.abs(lastY - downY) <= Math.abs((lastX - downX))) {
                        return false;
                    } else {
                        if (isExpanded || scrollView.getY() == getHeight() - scrollView.getHeight()) {
                            return scrollView.getScrollY() == 0
                                    && ev.getY() > downY && canInterceptScroll();
                        } else {
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Reached only while a child holds the gesture, so the panel did not move; this
                // finishes a position the ACTION_DOWN cancel left behind, e.g. height 2000 and
                // panel 1500 give a resting target of max(500, 764) = 764.
                if (isExpanded && scrollView.getY() != expandedY) {
                    expand();
                } else if (!isExpanded && !isHidden) {
                    // A tap stopped the show animation on ACTION_DOWN; finish it.
                    animateTo(scrollView, Math.max(getHeight() - scrollView.getHeight(), getHeight() * minRatio));
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Panel y below which dragging shrinks the panel; initPosition sets it to height minus panel
     * height for a short panel, else to 0.618 of the height.
     */
    public int topOffset;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG) {
            Logger.debug("BottomPopLayout", "打印事件 - onTouchEvent " + MotionEvent.actionToString(event.getAction()));
        }
        int actionMasked = event.getActionMasked();
        // The tracker is obtained on ACTION_DOWN in onInterceptTouchEvent, or here when that was
        // skipped, and recycled at the end of hide.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (actionMasked) {
            case MotionEvent.ACTION_MOVE:
                // Offset is measured from lastY, the point of interception, not from downY: panel
                // at 800, intercepted at 620, finger at 700 gives 880.
                float startY = panelStartY + event.getY() - lastY;
                float y = LayoutUtils.clamp(startY,
                        getHeight() - scrollView.getHeight(), getHeight());
                scrollView.setY(y);

                // Scale falls linearly from 1 at topOffset to hiddenScale at the bottom: height
                // 2000, topOffset 1236, y 1618 give ratio 0.5 and scale 0.95; above topOffset the
                // scale is left unchanged.
                float distance = y - topOffset;
                if (distance > 0) {
                    float ratio = 1 - distance / (getHeight() - topOffset);
                    float scaleRatio = (1 - hiddenScale) * (ratio) + hiddenScale;
                    ViewUtils.setScale(scrollView, scaleRatio);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Units of 200 make the velocity pixels per 200 ms, compared with
                // minFlingVelocity, 30 dp in pixels, so a fling must cover more than 30 dp in that
                // time.
                velocityTracker.computeCurrentVelocity(200);
                float yVelocity = velocityTracker.getYVelocity();
                // Positive y velocity is downward: a fast downward fling hides the panel, a fast
                // upward one expands it.
                if (Math.abs(yVelocity) > minFlingVelocity) {
                    if (yVelocity > 0) {
                        hide();
                    } else {
                        expand();
                    }
                } else {
                    // Slow release: the threshold is height minus half the panel height, so a 1000
                    // px panel in a 2000 px layout hides once its top is below 1500.
                    if (scrollView.getY() > getHeight() - scrollView.getHeight()
                            + scrollView.getHeight() / 2f) {
                        hide();
                    } else {
                        expand();
                    }
                }

                break;
        }
        return super.onTouchEvent(event);
    }

    public final void expand() {
        expandedY = getHeight() - scrollView.getHeight();
        animateTo(scrollView, expandedY);
        isExpanded = true;
    }

    public abstract void onHide();

    private ObjectAnimator hideFade;

    /**
     * Disables touch, slides the panel to the screen height while shrinking it to hiddenScale, and
     * fades the mask from activeColor to transparent over the same 500 ms.
     */
    public void hide() {
        if (isHidden) {
            return;
        }
        isHidden = true;
        isExpanded = false;
        if (DebugConfig.DEBUG) {
            Logger.debug("Panel_flag", "set is hide true " + hashCode());
        }
        setEnabled(false);
        scrollView.animate()
                .y(dimen.getScreenHeight())
                .scaleX(hiddenScale)
                .scaleY(hiddenScale)
                .setDuration(500)
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                scrollView.setVisibility(GONE);
                            }
                        })
                .setInterpolator(Interpolators.STANDARD)
                .start();

        // Fade the mask background out
        int endColor = getContext().getResources().getColor(R.color.transparent);
        ObjectAnimator colorFade = ObjectAnimator.ofInt(maskView,
                "backgroundColor",
                new int[]{getContext().getResources().getColor(activeColor), endColor});

        colorFade.setDuration(500);
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                BottomPopLayout.this.release();

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                if (endCallback != null) {
                    endCallback.onAction();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (callback != null) {
                    callback.onAction();
                }
            }
        });
        colorFade.start();
        hideFade = colorFade;

        onHide();
    }

    /**
     * Needs a measured layout, since it places the panel from getHeight and scrollView.getHeight;
     * initPosition waits for that. In a 2000 px layout a 600 px panel rests at 1400, a 1500 px
     * panel at 764 with its lower part below the edge.
     */
    public final void show2() {
        if (hideFade != null) {
            // Listeners go before cancel, because cancel would otherwise run onAnimationEnd and
            // hide and release the layout being shown.
            hideFade.removeAllListeners();
            hideFade.cancel();
            hideFade = null;
        }
        setVisibility(VISIBLE);
        setEnabled(true);
        animateBackground(maskView);
        float y = getHeight() - scrollView.getHeight();
        if (y < getHeight() * minRatio) {
            animateTo(scrollView, getHeight() * minRatio);
        } else {
            animateTo(scrollView, y);
        }
        isHidden = false;
        if (DebugConfig.DEBUG) {
            Logger.debug("Panel_flag", "set is hide false " + hashCode());
        }
    }

    public int activeColor = R.color.dock_bg;

    private void animateBackground(View mScrim) {
        int startColor = getContext().getResources().getColor(R.color.transparent);
        int endColor = getContext().getResources().getColor(activeColor);

        ObjectAnimator colorFade = ObjectAnimator.ofInt(mScrim, "backgroundColor",
                new int[]{startColor, endColor});

        colorFade.setDuration(500);
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setInterpolator(Interpolators.FADE);
        colorFade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mScrim.setVisibility(VISIBLE);
            }
        });
        colorFade.start();
    }

    /**
     * Animates to y at full scale in 500 ms; setListener replaces any listener left on the view's
     * animator, such as hide's GONE listener, and the view turns visible when movement starts.
     */
    public final void animateTo(View view, float y) {
        view.animate()
                .y(y)
                .scaleX(1)
                .scaleY(1)
                .setDuration(500)
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                view.setVisibility(VISIBLE);
                            }
                        })
                .setInterpolator(Interpolators.STANDARD)
                .start();
    }

    public void close() {
        release();
    }

    /**
     * An unmeasured panel waits for the first pre-draw, where it is parked at the screen height,
     * shown, given a topOffset and shrunk to hiddenScale; returning false skips that frame. A
     * measured panel is shown at once and topOffset keeps its old value.
     */
    public void initPosition() {
        if (scrollView.getHeight() == 0) {
            scrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    scrollView.getViewTreeObserver()
                            .removeOnPreDrawListener(this);
                    scrollView.setY(dimen.getScreenHeight());
                    show2();
                    // In a 2000 px layout a 600 px panel is under 764, giving topOffset 1400; a
                    // 1500 px panel gives 1236.
                    if (scrollView.getHeight() < getHeight() * 0.38200003f) {
                        topOffset = getHeight() - scrollView.getHeight();
                    } else {
                        topOffset = (int) (getHeight() * 0.618f);
                    }

                    ViewUtils.setScale(scrollView, hiddenScale);
                    return false;
                }
            });
        } else {
            show2();
        }
    }

    public int[] getPaddings() {
        return new int[]{DensityUtils.getDimen(R.dimen.panel_padding),
                DensityUtils.getDimen(R.dimen.panel_padding_top),
                DensityUtils.getDimen(R.dimen.panel_padding),
                dimen.getInset(3)};
    }

    public final void applyPadding() {
        int[] p = getPaddings();
        if (p == null || p.length < 4) {
            return;
        }
        scrollView.getChildAt(0).setPadding(p[0], p[1], p[2], p[3]);
    }
}
