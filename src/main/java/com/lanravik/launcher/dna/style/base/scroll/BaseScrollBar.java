/*
 * Provides the shared parts of a horizontal page indicator: a frame layout of round dot views that
 * follows a BaseScroller. It holds the dot size and spacing, three colours read from resources,
 * touch-slop tracking, and a link to the scroller, whose listener callbacks drive the bar.
 * Subclasses supply the default dot sizes, lay out dots in updateLength and onPageSizeChanged, and
 * route each touch action to one of the onMotion hooks. While attached, the bar is also registered
 * with ThemeColorManager. Each child added or removed triggers updateLength, so the bar's size can
 * follow its dot count.
 */
package com.lanravik.launcher.dna.style.base.scroll;

import card.Identifiable;
import card.ScrollBarListener;
import card.ScrollListener;

import com.lanravik.core.utils.ColorUtil;

import anim.Interpolators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.base.BaseScroller;
import com.lanravik.launcher.dna.user.ThemeColorManager;

import debug.DebugConfig;

public abstract class BaseScrollBar extends BaseFrameLayout implements ScrollBarListener, ScrollListener, Identifiable {
    /**
     * Index of the dot drawn in colorSelected; subclasses compare incoming page indexes with it so
     * only a real change recolours dots.
     */
    public int currentIndex;
    public int dotWidth;
    public int dotMargin;

    public int colorNormal;
    public int colorSelected;
    public int colorTrack;
    public BaseScroller scroller;
    /**
     * Distance the finger has travelled, summed as absolute steps between successive move events
     * and compared with touchSlop to tell a tap from a drag.
     */
    public float totalOffset;
    public float lastTouchX;
    /**
     * Read once when the view is built; totalOffset must reach it before a gesture counts as a
     * drag.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public BaseScrollBar(Context context) {
        super(context);
    }

    public BaseScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        if (DebugConfig.themeColorEnabled) {
            setBackgroundColor(ColorUtil.themeColor());
        }
        loadColors();
    }

    @Override
    public void preInit() {
        super.preInit();
        // 指示器小球参数
        dotWidth = getDefaultDotWidth();
        dotMargin = getDefaultDotMargin();
    }

    @Override
    public int identity() {
        return hashCode();
    }

    public void setScroller(BaseScroller scroller) {
        // A null scroller is ignored and the current link stays as it is.
        if (scroller == null) return;
        this.scroller = scroller;
        // Registering lets the scroller call this bar's ScrollListener methods.
        scroller.addListener(this);
    }

    public View createDot(boolean isActivate) {
        View dot = new View(getContext());
        dot.setId(View.generateViewId());
        dot.setClipToOutline(true);
        // Outline clipping with radius dotWidth/2 rounds the dot; subclasses size dots dotWidth by
        // dotWidth, so with dotWidth 10 each dot is a circle of radius 5.
        dot.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect contentRect = new Rect();
                view.getDrawingRect(contentRect);
                outline.setRoundRect(contentRect, dotWidth / 2f);
            }
        });
        // A new view has no background yet, so animateBackground sets the colour at once instead
        // of animating.
        animateBackground(dot, isActivate ? colorSelected : colorNormal);
        return dot;
    }

    public abstract int getDefaultDotMargin();

    public abstract int getDefaultDotWidth();

    /**
     * True once the accumulated movement reaches the slop, e.g. with an 8 px slop after moves of 3
     * px and 5 px.
     */
    public boolean isOffsetBeyondSlop() {
        return totalOffset >= touchSlop;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThemeColorManager.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeColorManager.getInstance().removeListener(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Keeps the bar's size in step with its child count; this runs on every add or remove, so
        // a bulk change resizes once per child.
        updateLength();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        updateLength();
    }

    public void removeScroller(BaseScroller scroller) {
        if (scroller == null) return;
        this.scroller = null;
        // Unregisters, so the scroller stops calling back into this bar.
        scroller.removeListener(this);
    }

    public void loadColors() {
        colorNormal = getResources().getColor(R.color.tune_switch_dot_normal);
        colorSelected = getResources().getColor(R.color.tune_switch_dot_select);
        colorTrack = getResources().getColor(2131100766);
    }

    /** The colours changed: reads them again. Bars that paint their dots repaint them too. */
    public void refreshColors() {
        loadColors();
    }

    public void animateBackground(View view, int targetColor) {
        if (view == null) return;
        // Only a ColorDrawable exposes a start colour to animate from; a missing or other
        // background is replaced at once.
        if (view.getBackground() == null || !(view.getBackground() instanceof ColorDrawable)) {
            view.setBackgroundColor(targetColor);
            return;
        }
        // ofArgb interpolates the colour as ARGB, so the dot fades through intermediate colours
        // over 300 ms.
        ValueAnimator animator = ValueAnimator.ofArgb(((ColorDrawable) view.getBackground()).getColor(), targetColor);
        animator.setDuration(300);
        animator.setInterpolator(Interpolators.STANDARD);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener keeps a reference to this view and sets its background on every
                // animation frame until the animator ends.
                view.setBackgroundColor((Integer) (animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    public abstract void updateLength();

    /** Touch hooks, one per action; each bar's onTouchEvent hands the event to the hook of its action. */
    public abstract void onMotionDown(MotionEvent event);

    public abstract void onMotionPointerDown(MotionEvent event);

    public abstract void onMotionMove(MotionEvent event);

    public abstract void onMotionPointerUp(MotionEvent event);

    public abstract void onMotionUp(MotionEvent event);

    public abstract void onMotionCancel(MotionEvent event);

    public void setDotMargin(int dotMargin) {
        this.dotMargin = dotMargin;
    }

    public void setDotWidth(int dotWidth) {
        this.dotWidth = dotWidth;
    }
}
