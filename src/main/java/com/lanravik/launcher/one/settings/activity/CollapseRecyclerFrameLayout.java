/*
 * Holds a vertical "synthetic" scroll offset, kept between 0 and syntheticScrollRange, and drives
 * it from two sources: nested scrolls from a descendant and direct drags on this layout. Upward
 * scrolls are taken into the offset before the child scrolls; downward leftovers the child could
 * not use drain it back toward 0. Each real change to the offset or to the touch-active flag goes
 * to the listener's RecyclerScrollTarget, unless that target has callbacksSuppressed set.
 * getSpacerHeight and getVisibleHeight use the top inset and collapse offset to measure how much
 * of a descendant is left uncovered.
 */
package com.lanravik.launcher.one.settings.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import unnamed.GuidePosition;
import unnamed.ImageLoader;
import unnamed.MultiCallback;
import unnamed.NestedScrollingHost;
import unnamed.RecyclerScrollTarget;
import unnamed.ResultCallback10;
import unnamed.SyntheticScrollListener;

public final class CollapseRecyclerFrameLayout extends FrameLayout implements NestedScrollingHost {
    /**
     * Accepted nested-scroll axes per input type: type 1 is kept in length and every other type in
     * position, and getNestedScrollAxes reports both ORed together.
     */
    public final GuidePosition nestedScrollState = new GuidePosition(13, (byte) 0);
    /**
     * Scratch array so onNestedScrollTyped can call the consumed-reporting variant without
     * allocating; it is zeroed before each use and its result is dropped.
     */
    public final int[] consumedScroll = new int[2];

    public int staticTopInset;
    /**
     * Always clamped to [0, syntheticScrollRange] by setSyntheticScrollOffset.
     */
    public int syntheticScrollOffset;
    public int syntheticScrollRange;
    /**
     * Subtracted from staticTopInset in getSpacerHeight; kept non-negative by its setter.
     */
    public int collapseOffset;
    /**
     * Y of the previous touch event, so each MOVE applies only the distance since the last one.
     */
    public float lastTouchY;
    public SyntheticScrollListener syntheticScrollListener;
    public boolean syntheticTouchActive;

    public CollapseRecyclerFrameLayout(Context context) {
        super(context);
    }

    /**
     * Runs only when the flag really changes. On activation the target's onSyntheticTouchStart
     * runs before touchStateCallback; deactivation reaches only the callback. With callbacks
     * suppressed the flag still changes but nobody is notified.
     */
    private void setSyntheticTouchActive(boolean active) {
        if (syntheticTouchActive == active) return;
        syntheticTouchActive = active;

        SyntheticScrollListener listener = syntheticScrollListener;
        if (listener != null) {
            // The listener must be an ImageLoader whose target is a RecyclerScrollTarget, or this
            // cast throws.
            RecyclerScrollTarget target = (RecyclerScrollTarget) ((ImageLoader) listener).target;
            if (!target.callbacksSuppressed) {
                if (active) target.onSyntheticTouchStart();
                ResultCallback10 resultCallback10 = target.touchStateCallback;
                if (resultCallback10 != null) resultCallback10.setActive(active);
            }
        }
    }

    /**
     * Space below the spacer, capped at the target's own height and never negative; e.g. layout
     * height 1000 and spacer 120 with a 2000px target gives min(2000, 880) = 880.
     */
    public final int getVisibleHeight(View target) {
        int spacer = getSpacerHeight(target);
        return Math.max(0, Math.min(target.getHeight(), getHeight() - spacer));
    }

    @Override
    public final void onNestedScrollConsumed(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Acts only on leftover downward scroll (negative dy) while some offset is still taken.
        if (dyUnconsumed >= 0 || syntheticScrollOffset <= 0) return;

        // Both values are negative, so max picks the smaller pull; e.g. offset 30 and dyUnconsumed
        // -50 gives -30, which drops the offset to 0 and reports 30px of the 50 as consumed.
        int toRetract = Math.max(dyUnconsumed, -syntheticScrollOffset);
        setSyntheticScrollOffset(syntheticScrollOffset + toRetract);
        consumed[1] += toRetract;
    }

    @Override
    public final void onNestedScrollTyped(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        consumedScroll[0] = 0;
        consumedScroll[1] = 0;
        onNestedScrollConsumed(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumedScroll);
    }

    @Override
    public final boolean onStartNestedScrollTyped(View child, View target, int nestedAxes, int type) {
        // Refuses any nested scroll while there is no range to take, and any scroll without the
        // vertical axis.
        return (syntheticScrollRange > 0) && (nestedAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    // Part of the static top inset (minus the collapse offset) that still overlaps the given descendant.
    public final int getSpacerHeight(View target) {
        // Sums each view's Y up to this layout, subtracting every parent's scrollY, giving the
        // target's top in this layout's scrolled content; if target is this layout the loop is
        // skipped and dy stays 0.
        float dy = 0;
        View current = target;
        while (current != this) {
            dy += current.getY();
            ViewParent parent = current.getParent();
            // The parent chain left the view tree before reaching this layout, so there is no
            // overlap to report.
            if (!(parent instanceof View)) return 0;
            current = (View) parent;
            dy -= current.getScrollY();
        }
        // Example: inset 200 and collapse offset 50 leave 150; a target whose top sits at 100 is
        // overlapped by 50.
        int rest = Math.max(0, staticTopInset - collapseOffset);
        return Math.max(0, rest - Math.round(dy));
    }

    @Override
    public final void onNestedScrollAcceptedTyped(View child, View target, int nestedAxes, int type) {
        GuidePosition state = nestedScrollState;
        if (type == 1) state.length = nestedAxes;
        else state.position = nestedAxes;
    }

    @Override
    public final void onStopNestedScrollTyped(View target, int type) {
        GuidePosition state = nestedScrollState;
        if (type == 1) state.length = View.SCROLL_AXIS_NONE;
        else state.position = View.SCROLL_AXIS_NONE;
    }

    @Override
    public int getNestedScrollAxes() {
        GuidePosition state = nestedScrollState;
        return state.position | state.length;
    }

    @Override
    public final void onNestedPreScrollTyped(View target, int dx, int dy, int[] consumed, int type) {
        // Upward scroll (positive dy) goes into the offset before the child sees it, until the
        // range is full; e.g. range 300, offset 250 and dy 80 take 50 and leave 30 for the child.
        if (dy <= 0 || syntheticScrollOffset >= syntheticScrollRange) return;

        int delta = Math.min(dy, syntheticScrollRange - syntheticScrollOffset);
        setSyntheticScrollOffset(syntheticScrollOffset + delta);
        consumed[1] += delta;
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The untyped nested-scroll callbacks forward with type 0, so their axes land in position.
        onNestedPreScrollTyped(target, dx, dy, consumed, 0);
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScrollTyped(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int nestedAxes) {
        onNestedScrollAcceptedTyped(child, target, nestedAxes, 0);
    }

    @Override
    public final boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return onStartNestedScrollTyped(child, target, nestedScrollAxes, 0);
    }

    @Override
    public final void onStopNestedScroll(View target) {
        onStopNestedScrollTyped(target, 0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Without a range the layout behaves as a plain FrameLayout for touches.
        if (syntheticScrollRange <= 0) {
            return super.onTouchEvent(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.getY();
                setSyntheticTouchActive(true);
                // Returning true on DOWN keeps the later MOVE, UP and CANCEL events coming here.
                return true;
            }
            case MotionEvent.ACTION_MOVE -> {
                float y = event.getY();
                // Previous minus current Y, so a finger moving up raises the offset, matching
                // nested pre-scroll; e.g. 500 to 480 gives +20.
                int dy = Math.round(lastTouchY - y);
                lastTouchY = y;
                if (dy != 0) setSyntheticScrollOffset(syntheticScrollOffset + dy);
                return true;
            }
            case MotionEvent.ACTION_UP -> {
                // performClick runs on every UP, whether or not the finger moved.
                performClick();
                setSyntheticTouchActive(false);
                return true;
            }
            case MotionEvent.ACTION_CANCEL -> {
                setSyntheticTouchActive(false);
                return true;
            }
            default -> {
                // Other actions such as extra pointers are consumed with no effect.
                return true;
            }
        }
    }

    public void setCollapseOffset(int offset) {
        collapseOffset = Math.max(0, offset);
    }

    public void setStaticTopInset(int topInset) {
        staticTopInset = Math.max(0, topInset);
    }

    public void setSyntheticScrollListener(SyntheticScrollListener listener) {
        syntheticScrollListener = listener;
    }

    public void setSyntheticScrollOffset(int offset) {
        // An unchanged clamped value returns early, so repeated or out-of-range calls send no
        // callbacks.
        int clamped = Math.max(0, Math.min(syntheticScrollRange, offset));
        if (syntheticScrollOffset == clamped) return;

        syntheticScrollOffset = clamped;

        SyntheticScrollListener listener = syntheticScrollListener;
        if (listener != null) {
            RecyclerScrollTarget target = (RecyclerScrollTarget) ((ImageLoader) listener).target;
            if (!target.callbacksSuppressed) {
                // The target's onSyntheticScroll runs first, then progressCallback gets the
                // target's getScrollProgress value.
                target.onSyntheticScroll();

                MultiCallback multiCallback = target.progressCallback;
                if (multiCallback != null) multiCallback.onProgress(target.getScrollProgress());
            }
        }
    }

    public void setSyntheticScrollRange(int range) {
        syntheticScrollRange = Math.max(0, range);
        // Re-applying the current offset clamps it into the new range, notifying if it shrank;
        // e.g. offset 250 with a new range of 100 becomes 100.
        setSyntheticScrollOffset(syntheticScrollOffset);
        // A zero range also ends any drag in progress.
        if (syntheticScrollRange == 0) setSyntheticTouchActive(false);
    }

    public CollapseRecyclerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapseRecyclerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
