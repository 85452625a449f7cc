/*
 * A scrollable absolute layout that moves its own scroll offset with touch drags and flings,
 * limited by a rectangular bound. onLayoutReady creates the OverScroller, the TouchController and
 * an unbounded scrollBound, and these must exist before any touch, fling or bound call runs.
 * onInterceptTouchEvent takes the gesture from children once the controller reports a drag.
 * onTouchEvent feeds moves to the controller, and on release turns the tracked velocity into a
 * fling through flingFrom and startFling. computeScroll then advances the scroller each frame,
 * applies it with scrollTo and resyncs the controller; subclasses adjust bounds in
 * onBoundsUpdated, which runs after every layout.
 */
package com.lanravik.ui.container.scroll.container.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import unnamed.CoreApplication;
import com.lanravik.ui.container.sys.base.absolute.BaseFastAbsoluteLayout;

import unnamed.OverScrollListener;
import unnamed.PointerState;
import unnamed.TouchController;
import unnamed.WallpaperStateUtils;
import scrollable.ScrollContainer;

import anim.Interpolators;

import com.lanravik.core.utils.Logger;

public class FreeScrollView extends BaseFastAbsoluteLayout implements ScrollContainer {
    public static String TAG = "FreeScroller";
    /**
     * Holds drag state, the velocity tracker, the over-scroll listener and mode; shared by both
     * touch paths, computeScroll and subclasses.
     */
    public TouchController touchTracker;

    /**
     * Fling limits in scroll coordinates: left/right clamp scrollX and top/bottom clamp scrollY
     * when passed to OverScroller.fling.
     */
    public Rect scrollBound;
    /**
     * 0 allows only horizontal scrolling, 1 only vertical, 2 both, and 3 whichever axis
     * touchTracker.axis reports for the current gesture; any other value disables both axes in
     * canScrollHorizontal and canScrollVertical.
     */
    public int scrollOrientation;
    public OverScroller scroller;

    @Override
    public void onLayoutReady() {
        // Every field is created here, so touch, fling and bound methods depend on this having run
        // first.
        scroller = new OverScroller(getContext(), Interpolators.SCROLL);
        touchTracker = new TouchController(getContext());
        scrollOrientation = 2;
        scrollBound = new Rect();
        // The full int range leaves the fling effectively unclamped until a caller narrows it.
        scrollBound.top = Integer.MIN_VALUE;
        scrollBound.left = Integer.MIN_VALUE;
        scrollBound.bottom = Integer.MAX_VALUE;
        scrollBound.right = Integer.MAX_VALUE;
    }

    /**
     * Ends the drag state only; the scroller is not touched, so a fling already running keeps
     * going.
     */
    public void stopTracking() {
        touchTracker.setDragging(false);
        touchTracker.clearTouchState();
    }

    public boolean isScrolling() {
        return !scroller.isFinished();
    }

    /**
     * Compares the horizontal offset with a multiple of the width, e.g. width 1080 with scrollX
     * 2160 gives true and scrollX 2000 gives false; a zero width returns false before the modulo,
     * which would otherwise throw ArithmeticException.
     */
    public boolean isAtPageBoundary() {
        int width = getWidth();
        if (width == 0) {
            return false;
        }
        return getScrollX() % width == 0;
    }

    /**
     * Null until the first checkSlideEnabled call fills it.
     */
    public Boolean slideEnabled;

    /**
     * Cached in a boxed Boolean, where null means not yet asked, so the layout direction (RTL) is read at
     * most once per view.
     */
    public boolean checkSlideEnabled() {
        if (slideEnabled == null) {
            slideEnabled = WallpaperStateUtils.isRtl();
        }
        return slideEnabled;
    }

    /**
     * A disabled axis gets zero velocity, and both velocities are negated because the content
     * moves opposite to the finger, so a positive (rightward) velocity drives scrollX down; the
     * final position is clamped to scrollBound.
     */
    public void startFling(int velocityX, int velocityY) {
        velocityX = canScrollHorizontal() ? velocityX : 0;
        velocityY = canScrollVertical() ? velocityY : 0;
        scroller.fling(getScrollX(), getScrollY(), -velocityX, -velocityY, scrollBound.left, scrollBound.right, scrollBound.top, scrollBound.bottom);
    }

    /**
     * Aborting first makes the new fling start from the current offset rather than racing the old
     * one; the call goes through startFling so subclasses can replace the fling itself.
     */
    public final void flingFrom(int velocityX, int velocityY) {
        stopFling();
        this.startFling(velocityX, velocityY);
    }

    /**
     * Hook run after every onLayout; empty here.
     */
    public void onBoundsUpdated() {
    }

    /**
     * Tags 0 to 3 set left, top, right and bottom; 6 sets left and right to the same value,
     * pinning X, and 7 pins Y the same way; any other tag is ignored. Example: setBoundValue(5,
     * 300) writes left = 300 when checkSlideEnabled() is true and right = 300 when it is false.
     */
    public void setBoundValue(int tag, int value) {
        // tags 4 and 5 resolve to the left or right bound depending on checkSlideEnabled()
        if (tag == 4) {
            tag = checkSlideEnabled() ? 2 : 0;
        } else if (tag == 5) {
            tag = !checkSlideEnabled() ? 2 : 0;
        }
        switch (tag) {
            case 0:
                scrollBound.left = value;
                break;
            case 1:
                scrollBound.top = value;
                break;
            case 2:
                scrollBound.right = value;
                break;
            case 3:
                scrollBound.bottom = value;
                break;
            case 6: {
                scrollBound.right = value;
                scrollBound.left = value;
                break;
            }
            case 7: {
                scrollBound.bottom = value;
                scrollBound.top = value;
                break;
            }
        }
    }

    @Override
    public int getBoundValue(int tag) {
        switch (tag) {
            case 0:
                return scrollBound.left;
            case 1:
                return scrollBound.top;
            case 2:
                return scrollBound.right;
            case 3:
                return scrollBound.bottom;
            default:
                throw new RuntimeException("unknown BoundTag : " + tag);
        }
    }

    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while the animation runs; each frame applies the scroller
        // position, syncs the controller with it, and schedules the next frame, which calls back
        // here until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            touchTracker.syncWith(this);
            postInvalidateOnAnimation();
        }
    }

    /**
     * The debug branch only adds a log line before and after dispatch; both branches return the
     * same dispatch result.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (CoreApplication.getInstance().isDebugEnabled()) {
            Logger.debug("edit-gesture", FreeScrollView.TAG + " : dispatchTouchEvent(null) " + MotionEvent.actionToString(ev.getAction()) + " " + MotionEvent.actionToString(ev.getActionMasked()));
            boolean result = super.dispatchTouchEvent(ev);
            Logger.debug("edit-gesture", FreeScrollView.TAG + " : dispatchTouchEvent(" + result + ") " + MotionEvent.actionToString(ev.getAction()) + " " + MotionEvent.actionToString(ev.getActionMasked()));
            return result;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Base answer is false; onTouchEvent uses it to decide whether a release that is not a drag
     * still flings.
     */
    public boolean shouldOverScroll() {
        return false;
    }

    @Override
    public boolean canScrollHorizontal() {
        return scrollOrientation == 0 || scrollOrientation == 2 || (scrollOrientation == 3 && touchTracker.axis == 0);
    }

    @Override
    public boolean canScrollVertical() {
        return scrollOrientation == 1 || scrollOrientation == 2 || (scrollOrientation == 3 && touchTracker.axis == 1);
    }

    /**
     * Returning true takes the rest of the gesture from the children. A move while already
     * dragging is taken at once; on down, a pending controller is resynced, otherwise dragging is
     * reset, and any fling stops so the touch catches the content. A move that starts a drag
     * clears touch and velocity state and is taken; up or cancel drop the tracking. Otherwise the
     * answer is whether the controller is dragging.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Logger.debug("edit-gesture", (TAG)+" : onInterceptTouchEvent(null) "+MotionEvent.actionToString(event.getAction())+" "+MotionEvent.actionToString(event.getActionMasked()));
        int action = event.getAction();
        boolean result;
        if (action == MotionEvent.ACTION_MOVE && this.touchTracker.isDragging()) {
            result = true;
        } else if (super.onInterceptTouchEvent(event)) {
            result = true;
        } else {
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (touchTracker.pending) {
                        this.touchTracker.syncWith(this);
                    } else {
                        this.touchTracker.setDragging(false);
                    }
                    this.stopFling();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.touchTracker.shouldStartDrag(event)) {
                        this.touchTracker.syncWith(this);
                        this.touchTracker.clearTouchState();
                        this.touchTracker.tracker.clearTracker();
                        new StringBuilder().append(TAG).append(" >>>>> 已滑动");
                        return true;
                    }
                    this.touchTracker.trackMove(event, this);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.touchTracker.clearTouchState();
                    this.touchTracker.tracker.recycleTracker();
                    break;
            }
            new StringBuilder().append(TAG).append(" : onInterceptTouchEvent(false) ")
                    .append(MotionEvent.actionToString(event.getAction())).append(" ")
                    .append(MotionEvent.actionToString(event.getActionMasked()));
            result = this.touchTracker.isDragging();
        }
        return result;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        onBoundsUpdated();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        new StringBuilder().append(TAG).append(" : onTouchEvent ").append(MotionEvent.actionToString(event.getAction()))
                .append(" ").append(MotionEvent.actionToString(event.getActionMasked()));
        if (touchTracker.tracker.velocityTracker == null) {
            touchTracker.tracker.velocityTracker = android.view.VelocityTracker.obtain();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchTracker.tracker.clearTracker();
                break;
            case MotionEvent.ACTION_UP: {
                touchTracker.tracker.addMovement(event);
                int pointerId = event.getPointerId(event.getActionIndex());
                // No fling when the lifted finger is the primary pointer recorded in PointerState,
                // or when there is neither a drag nor over-scroll; only the tracking state is
                // reset.
                if ((PointerState.INSTANCE.primaryPointerId != -1 && PointerState.INSTANCE.primaryPointerId == pointerId)
                        || !this.touchTracker.isDragging()
                        && !this.shouldOverScroll()) {
                    touchTracker.setDragging(false);
                    this.touchTracker.clearTouchState();
                    this.touchTracker.tracker.recycleTracker();
                    return true;
                }
                touchTracker.tracker.computeVelocity();
                // Orientation 0 sends only X velocity and 1 only Y; 2 and 3 send both, and
                // startFling zeroes the axis that canScroll reports as disabled.
                if(this.scrollOrientation == 0) {
                    this.flingFrom((int)touchTracker.tracker.getXVelocity(pointerId), 0);
                } else if(this.scrollOrientation == 1){
                    this.flingFrom(0, (int)touchTracker.tracker.getYVelocity(pointerId));
                } else {
                    this.flingFrom((int)touchTracker.tracker.getXVelocity(pointerId), (int)touchTracker.tracker.getYVelocity(pointerId));
                }
                postInvalidateOnAnimation();
                touchTracker.setDragging(false);
                this.touchTracker.clearTouchState();
                this.touchTracker.tracker.recycleTracker();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                // The move that starts a drag resets the controller and is handed to the
                // superclass, so it adds no velocity sample and moves nothing.
                if (!this.touchTracker.isDragging() && this.touchTracker.shouldStartDrag(event)) {
                    this.touchTracker.syncWith(this);
                    this.touchTracker.clearTouchState();
                    this.touchTracker.tracker.clearTracker();
                    new StringBuilder().append(TAG).append(" >>>>> 已滑动");
                    return super.onTouchEvent(event);
                }
                this.touchTracker.trackMove(event, this);
                if (this.touchTracker.isDragging()) {
                    touchTracker.tracker.addMovement(event);
                    this.touchTracker.onDrag(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                touchTracker.setDragging(false);
                this.touchTracker.clearTouchState();
                this.touchTracker.tracker.recycleTracker();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerId = event.getPointerId(event.getActionIndex());
                // The condition reduces to: a primary pointer is recorded, the lifted pointer is
                // not it, and exactly two pointers are down; the fling then uses the lifted
                // pointer's velocity.
                if ((PointerState.INSTANCE.primaryPointerId == -1 || PointerState.INSTANCE.primaryPointerId != pointerId)
                        && PointerState.INSTANCE.primaryPointerId != -1 && event.getPointerCount() == 2) {
                    touchTracker.tracker.addMovement(event);
                    if (this.touchTracker.isDragging() || this.shouldOverScroll()) {
                        touchTracker.tracker.computeVelocity();
                        this.flingFrom((int)touchTracker.tracker.getXVelocity(pointerId), (int)touchTracker.tracker.getYVelocity(pointerId));
                        postInvalidateOnAnimation();
                    }
                }
                // Runs for every pointer-up, whether or not a fling started.
                touchTracker.onPointerUp(pointerId);
                return true;
            }
            default:
                return true;
        }
        stopFling();
        touchTracker.syncWith(this);
        return true;
    }

    /**
     * abortAnimation marks the scroller finished, so computeScroll stops applying positions from
     * the next frame.
     */
    @Override
    public void stopFling() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * Velocity data is dropped when a child forbids interception, since this view will not take
     * over the gesture.
     */
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            touchTracker.tracker.recycleTracker();
        }

        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void setOverScrollListener(OverScrollListener listener) {
        touchTracker.overScrollListener = listener;
    }

    /**
     * Rect.set copies the four values, so later changes to the argument do not affect the bound.
     */
    public void setScrollBound(Rect bound) {
        scrollBound.set(bound);
    }

    public void setScrollOrientation(int orientation) {
        scrollOrientation = orientation;
    }

    public void setScrollOverMode(int mode) {
        touchTracker.overScrollMode = mode;
    }

    public FreeScrollView(Context context) {
        super(context);
    }

    public FreeScrollView(Context context, boolean prepareLayout) {
        super(context, prepareLayout);
    }

    public FreeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
