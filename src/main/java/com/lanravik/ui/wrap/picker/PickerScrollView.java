/*
 * Vertical picker list that snaps a row to its centre after a touch is released. onTouchEvent
 * feeds a VelocityTracker and on up, cancel or outside passes the vertical velocity to onFling.
 * onFling picks the row whose centre is nearest the predicted stop point and starts an 800 ms
 * Scroller animation. computeScroll moves the scroll each frame. When a fling's animation ends, it
 * copies selectedIndex into pendingIndex, unless immediateChange already did so, and returns state
 * to idle.
 */
package com.lanravik.ui.wrap.picker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import util.DensityUtils;

import fling.FlingHelper;

import java.util.List;

public class PickerScrollView extends LinearLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_FLINGING = 2;

    public int selectedIndex;
    public int pendingIndex;

    public VelocityTracker velocityTracker;
    public GestureDetector gestureDetector;
    public Scroller scroller;

    public int state;
    public boolean immediateChange;

    protected PickerScrollView() {
        super(null);
    }

    public final boolean isState(int state) {
        return this.state == state;
    }

    public final void setPendingIndex(int i) {
        this.pendingIndex = i;
    }

    public final void onScrollSettled() {

    }

    @Override
    public void computeScroll() {
        if (scroller == null) {
            scroller = new Scroller(getContext());
        }
        // While the animation runs, each frame scrolls to the scroller's current y and asks for
        // another frame. The settle branch runs only after a fling finishes, so scrolls started by
        // setValue never change pendingIndex or state.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        } else if (isState(SCROLL_STATE_FLINGING) && scroller.isFinished()) {
            if (!immediateChange) {
                setPendingIndex(selectedIndex);
            }
            onScrollSettled();
            setState(SCROLL_STATE_IDLE);
        }
    }

    public final void onFling(float velocityY) {
        setState(SCROLL_STATE_FLINGING);

        final int childCount = getChildCount();
        int index = 0;

        int scrollOffset = (int) new FlingHelper(getContext())
                .getFlingDistance(velocityY);

        int delta = Integer.MAX_VALUE;
        // Predicted centre line is the current scroll plus half the view height plus the fling
        // distance. Example: scrollY 0, height 170 and distance 100 give 185. With 50 px rows the
        // centres are 25, 75, 125, 175 and 225, so row 3 (off by 10) wins, and smoothScrollToChild
        // scrolls from 0 to 175 - 85 = 90.
        int predict = getScrollY() + getHeight() / 2 + scrollOffset;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int distance = child.getTop() + (child.getHeight() / 2) - predict;
            int abs = Math.abs(distance);
            // Strict less-than keeps the earlier row on a tie. With no children the index stays 0
            // and smoothScrollToChild returns on the null child.
            if (abs < delta) {
                delta = abs;
                index = i;
            }
        }

        this.selectedIndex = index;
        if (immediateChange) {
            //change to pending the index
            setPendingIndex(selectedIndex);
        }

        smoothScrollToChild(selectedIndex);
    }

    public final void smoothScrollToChild(int index) {
        int scrollY = getScrollY();
        View child = getChildAt(index);
        if (child == null) {
            return;
        }
        int yPos = child.getTop() + (child.getHeight() / 2) - (getHeight() / 2);
        if (scroller == null) {
            scroller = new Scroller(getContext());
        }
        scroller.startScroll(0, scrollY, 0, yPos - scrollY, 800);
        invalidate();
    }

    public final void setState(int state) {
        this.state = state;
    }

    public LayoutParams getDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(34.0F));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // If the detector consumes the event, the method returns before the release handling, so
        // that event starts no fling and the tracker is kept.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }

        if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // Units of 1000 give pixels per second. The tracker is recycled and cleared so the
            // next gesture obtains a fresh one.
            velocityTracker.computeCurrentVelocity(1000);
            float vy = velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
            onFling(vy);
        }
        return true;
    }

    public void setColumnEventListener(ColumnEventListener eventListener) {
    }

    /**
     * Every row gets the same LayoutParams instance, full width and 34 dp tall.
     */
    public void setColumnItems(List<View> items) {
        LayoutParams layoutParams = getDefaultLayoutParams();
        for (View item : items) {
            addView(item, layoutParams);
        }
    }

    public void setImmediateChange(boolean immediateChange) {
        this.immediateChange = immediateChange;
    }

    public void setValue(int index) {
        smoothScrollToChild(index);
    }

    public interface ColumnEventListener {

    }
}
