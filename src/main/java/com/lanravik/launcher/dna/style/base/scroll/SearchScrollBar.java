/*
 * Combines a navigation view and a row of page dots in one rounded bar. The navigation view shows
 * while the bar is at rest; the bar fades to the dots while pages scroll or the user drags. The
 * dots live in dotContainer, which an OverScroller slides to each new page, stepped frame by frame
 * from computeScroll. A drag more than a quarter of the bar's width from its centre steps pages
 * one at a time: entering that zone switches at once, and further moves there step again after 500
 * ms. Lifting asks the scroller to settle on the current page. When the scroller finishes a page
 * scroll, the navigation view returns two seconds later unless a touch is still in progress.
 */
package com.lanravik.launcher.dna.style.base.scroll;

import util.AnimationUtils;
import util.DensityUtils;
import util.LayoutUtils;

import anim.Interpolators;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.user.ThemeColorManager;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

public class SearchScrollBar extends BaseScrollBar {

    public LinearLayout dotContainer;
    public float downX;
    public boolean inMotion;
    public OverScroller overScroller;
    /**
     * Scroll x for the current dot before offsetBase is added: getPageSpan() times the index,
     * moved half a span inward for the first and last dots.
     */
    public int scrollTarget;
    /**
     * Set in the outline callback to half a span minus half the bar width, so that scrollTarget
     * plus this value is the final scroll x.
     */
    public int offsetBase;

    /**
     * Posted by schedulePageSwitch; removed when the finger enters an edge zone anew, lifts or
     * cancels.
     */
    public Runnable pageSwitchTask = new Runnable() {
        @Override
        public void run() {
            switchPageIfNeeded();
        }
    };
    /**
     * Keeps pageSwitchTask from being posted twice; cleared when the task runs and on each touch
     * down.
     */
    public boolean pendingSwitch = false;
    /**
     * The edge zone the finger is in: true for the left zone, false for the right, null in
     * between.
     */
    public Boolean scrollDirection;
    /**
     * Pages to move relative to the scroller's getScrollRange value; reset to 0 after every
     * applied switch and on touch down.
     */
    public int pageOffset;
    /**
     * Distance from the bar's centre beyond which a drag counts as being at an edge; set to a
     * quarter of the width.
     */
    public int edgeThreshold;
    public View navView;
    public boolean navVisible = false;
    public Runnable showNavTask = new Runnable() {
        @Override
        public void run() {
            showNav();
        }
    };
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Each dot gets width/15 as its start and end margin, and getPageSpan uses the same divisor,
     * so the span matches the real dot pitch only while both use this field.
     */
    public int dotDivisor = 15;

    public SearchScrollBar(Context context) {
        super(context);
    }

    @Override
    public void onMotionMove(MotionEvent event) {
        // Slop tracking hides the navigation view only once; after the threshold is crossed, this
        // block is skipped for the rest of the gesture.
        if (totalOffset < touchSlop) {
            float currentX = event.getX();
            totalOffset += Math.abs(lastTouchX - currentX);
            if (totalOffset >= touchSlop) {
                hideNav();
            }
            if (DebugConfig.DEBUG) {
                Logger.d("testScroll", "onMotionMove absOffsetX : " + totalOffset);
            }
            lastTouchX = currentX;
        }

        // 在边界处理翻页滑动逻辑
        int x = (int) (event.getX() - getWidth() / 2);

        // x is measured from the centre: with width 400 and threshold 100, a touch at 50 gives
        // -150 (left zone) and one at 250 gives 50 (middle).
        if (x < -edgeThreshold) {
            // Still in the same left zone, so the next step waits 500 ms instead of happening on
            // every move.
            if (scrollDirection != null && scrollDirection) {
                schedulePageSwitch();
                return;
            } else {
                // Entering the left zone records the direction and falls through to an immediate
                // switch.
                scrollDirection = true;
            }
        } else if (x > edgeThreshold) {
            if (scrollDirection != null && !scrollDirection) {
                schedulePageSwitch();
                return;
            } else {
                scrollDirection = false;
            }
        } else {
            scrollDirection = null; // 不是在边界不要处理翻页逻辑
            return;
        }
        // Drops any step already posted before switching right away, so entering a zone does not
        // also fire a delayed step.
        removeCallbacks(pageSwitchTask);
        // else 立即执行
        switchPageIfNeeded();
    }

    public final void schedulePageSwitch() {
        if (pendingSwitch) return;
        pendingSwitch = true;
        // Posted on this view, so the step runs on the UI thread after 500 ms unless it is removed
        // first.
        postDelayed(pageSwitchTask, 500);
    }

    public final void scheduleHideNav() {
        // Restarts the 2 s countdown to showNav, so only the most recent request takes effect.
        removeCallbacks(showNavTask);
        postDelayed(showNavTask, 2000);
    }

    public boolean isNavVisible() {
        return navVisible;
    }

    @Override
    public void onPageSizeChanged(int size) {
        if (DebugConfig.DEBUG) {
            Logger.d("SearchScrollBar", "PageChanges : onPageSizeChanged " + size);
        }

        // One page or none clears the dots but leaves the bar itself visible.
        if (size <= 1) {
            dotContainer.removeAllViews();
            return;
        }
        int delta = size - dotContainer.getChildCount();

        if (delta > 0) {
            while (delta-- > 0) {
                View dot = createDot(currentIndex == dotContainer.getChildCount());
                if (DebugConfig.DEBUG) {
                    Logger.d("SearchScrollBar", "dot.x : " + dot.getX());
                }
                ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(dotWidth, dotWidth);
                // Margins are fixed from the width at the moment each dot is added, so existing
                // dots keep their margins if the width changes later.
                params.setMarginStart(getWidth() / dotDivisor);
                params.setMarginEnd(getWidth() / dotDivisor);
                dotContainer.addView(dot, params);
            }
        } else if (delta < 0) {
            while (delta++ < 0) {
                dotContainer.removeViewAt(dotContainer.getChildCount() - 1);
            }
        }
        if (DebugConfig.DEBUG) {
            Logger.d("SearchScrollBar", "size : " + getChildCount() + " vs " + size);
        }
    }

    @Override
    public int getDefaultDotMargin() {
        return getWidth() / 20;
    }

    public final int getPageSpan() {
        // One dot pitch: width/15 on each side plus the dot width; the division comes first, so
        // width 300 with a 15 px dot gives 20*2 + 15 = 55.
        return getWidth() / dotDivisor * 2 + getDefaultDotWidth();
    }

    @Override
    public int getDefaultDotWidth() {
        return DensityUtils.dpToPx(5.0F);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Relies on postInit having built layoutListener before the view is attached.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG) {
            Logger.d("SearchScrollBar", "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                onMotionDown(event);
                break;

            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                onMotionPointerDown(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                onMotionMove(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                onMotionPointerUp(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                onMotionUp(event);
                break;
            }
            default: {
                onMotionCancel(event);
            }
        }
        // Returns whatever the base view's handling decides; there is no flag here that forces
        // consumption.
        return super.onTouchEvent(event);
    }

    @Override
    public void onMotionCancel(MotionEvent event) {
        // Cancel drops any pending step and ends the motion without asking the scroller to settle.
        removeCallbacks(pageSwitchTask);
        scrollDirection = null;
        inMotion = false;
        if (DebugConfig.DEBUG) {
            Logger.d("SearchScrollBar", "PageChanges isInMotionEvent false @onMotionCancel");
        }
    }

    @Override
    public void onMotionUp(MotionEvent event) {
        removeCallbacks(pageSwitchTask);
        scrollDirection = null;

        // Within this class pageOffset is back to 0 after every switch, so the target is the
        // scroller's current getScrollRange value.
        int targetPage = scroller.getScrollRange() + pageOffset;
        scroller.onScrollPositionSet(targetPage);
        inMotion = false;
        if (DebugConfig.DEBUG) {
            Logger.d("SearchScrollBar", "PageChanges isInMotionEvent false @onMotionUp");
        }
    }

    @Override
    public void updateLength() {
    }

    @Override
    public void onScrollBegin() {
        // A scroll started from anywhere fades the dots in as well.
        hideNav();
    }

    @Override
    public void onPageIndexChanged(int index) {
        if (DebugConfig.DEBUG) {
            Logger.d("SearchScrollBar", "PageChanges : onPageIndexChanged " + index);
        }
        if (currentIndex != index) {
            animateBackground(dotContainer.getChildAt(index), colorSelected);
            animateBackground(dotContainer.getChildAt(currentIndex), colorNormal);
            currentIndex = index;

            // With span 55 and 5 dots, index 2 targets 110, index 0 targets 0 + 27 = 27, and index
            // 4 targets 220 - 27 = 193.
            scrollTarget = getPageSpan() * index;
            if (index == 0) {
                scrollTarget += getPageSpan() / 2;
            } else if (index == dotContainer.getChildCount() - 1) {
                scrollTarget -= getPageSpan() / 2;
            }
            // A running scroll is stopped where it is, and the new one starts from the container's
            // actual position, so a quick second change continues smoothly without a jump.
            if (!overScroller.isFinished()) {
                overScroller.forceFinished(true);
            }
            int currentScroll = dotContainer.getScrollX();
            // The scroll lasts 300 ms; invalidate leads to computeScroll, which applies it frame
            // by frame.
            overScroller.startScroll(currentScroll, 0, getScrollEnd() - currentScroll, 0, 300);
            invalidate();
        }
    }

    public final int getScrollEnd() {
        return scrollTarget + offsetBase;
    }

    @Override
    public void onPageFinishScroll(int index) {
        if (DebugConfig.DEBUG) {
            Logger.d("SearchScrollBar", "PageChanges : onPageFinishScroll " + inMotion);
        }
        // Each finished scroll restarts the 2 s wait before the navigation view returns.
        scheduleHideNav();
    }


    @Override
    public void onMotionDown(MotionEvent event) {
        // inMotion makes showNav return early until the finger lifts or the gesture is cancelled.
        inMotion = true;

        downX = lastTouchX = event.getX();
        totalOffset = 0;
        pageOffset = 0;

        // Cleared here because a posted step removed by a lift or cancel never runs, which would
        // otherwise leave the guard set and block later scheduling.
        pendingSwitch = false;
    }

    @Override
    public void onMotionPointerDown(MotionEvent event) {
    }

    @Override
    public void onMotionPointerUp(MotionEvent event) {
    }


    @Override
    public void initData2() {
        // Both views must already be in the hierarchy when this lookup runs; later code uses them
        // without null checks.
        navView = findViewById(R.id.nav_view);
        dotContainer = findViewById(R.id.dotContainer);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns false once the scroll ends, which stops the per-frame
        // invalidation.
        if (overScroller.computeScrollOffset()) {
            dotContainer.scrollTo(overScroller.getCurrX(), 0);
            invalidate(); // 触发下一帧
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        LayoutInflater.from(getContext()).inflate(2131558707, this);
        LayoutInflater.from(getContext()).inflate(2131558711, this);
        // ORing 0x4C000000 adds those alpha bits to the tint's own alpha, so a tint with alpha 0
        // becomes about 30% opaque; night mode uses the light tint.
        setBackgroundColor((App.getInstance().isNightMode(getContext()) ? ThemeColorManager.getInstance().getLightTintColor() : ThemeColorManager.getInstance().getTintColor()) | 0x4C_00_00_00);
        overScroller = new OverScroller(getContext(), Interpolators.SCROLL);
    }

    @Override
    public void postInit() {
        layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The provider is replaced on every layout pass, so the outline and the
                        // geometry below follow the current size.
                        setOutlineProvider(
                                new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, Outline outline) {
                                        // Clips to a band from 10% to 90% of the height with
                                        // corner radius height/3: a 60 px bar shows rows 6 to 54
                                        // with 20 px corners.
                                        Rect contentRect =
                                                new Rect(
                                                        0,
                                                        (int) (view.getHeight() * 0.1f),
                                                        view.getWidth(),
                                                        (int) (view.getHeight() * 0.9f));
                                        float dotRadius = view.getHeight() / 3f;
                                        outline.setRoundRect(contentRect, dotRadius);
                                        // Geometry is recomputed whenever the outline is; with
                                        // width 400 and span 55, edgeThreshold is 100 and
                                        // offsetBase is -200 + 27 = -173.
                                        edgeThreshold = view.getWidth() / 4;
                                        offsetBase = -view.getWidth() / 2 + getPageSpan() / 2;
                                        // Snaps the dots to the current page's position with no
                                        // animation.
                                        dotContainer.scrollTo(getScrollEnd(), 0);
                                    }
                                });
                        setClipToOutline(true);
                    }
                };

        // The bar starts with the navigation view shown, since navVisible is still false here.
        showNav();
    }

    public final void showNav() {
        // Returns when the view is already shown or while a finger is down; a timer that fires
        // during a touch is not retried.
        if (navVisible) return;
        if (inMotion) return;
        navVisible = true;
        AnimationUtils.animateAlpha(1f, navView);
        AnimationUtils.animateAlpha(0f, dotContainer);
    }

    public final void hideNav() {
        if (!navVisible) return;
        navVisible = false;
        AnimationUtils.animateAlpha(0f, navView);
        AnimationUtils.animateAlpha(1f, dotContainer);
    }

    public final void switchPageIfNeeded() {
        pendingSwitch = false;
        if (scrollDirection == null) return;
        boolean canShift;
        if (scrollDirection) {
            // Left zone means one page lower, allowed only within 0..getScrollPosition()-1; at
            // page 0 nothing changes.
            int targetPage = scroller.getScrollRange() + pageOffset - 1;
            canShift = targetPage >= 0 && targetPage < scroller.getScrollPosition();
            if (canShift) {
                pageOffset--;
            }
            scrollDirection = true;
        } else {
            int targetPage = scroller.getScrollRange() + pageOffset + 1;
            canShift = targetPage >= 0 && targetPage < scroller.getScrollPosition();
            if (canShift) {
                pageOffset++;
            }
            scrollDirection = false;
        }
        // Out of range: the offset is left unchanged and no switch happens.
        if (!canShift) return;
        // With getScrollRange 2 in the left zone the target is 1; it is written to the scroller,
        // and the dots are recoloured and scrolled at once.
        int targetPage = scroller.getScrollRange() + pageOffset;
        scroller.setScrollRange(targetPage);
        pageOffset = 0;
        onPageIndexChanged(targetPage);
        LayoutUtils.onPageSwitched();
    }

}
