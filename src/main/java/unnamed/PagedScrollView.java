/*
 * Scrollable paged layout that moves its content with scrollTo, flings it with an OverScroller and
 * keeps the position within scrollBound. Touch events flow through onInterceptTouchEvent and
 * onTouchEvent into the shared TouchController. The controller decides when a drag starts, tracks
 * per-pointer positions on two AxisTrackers and collects velocity samples in its tracker. While
 * dragging, the target position is clamped or damped at the bounds and the overscroll listener is
 * notified. On release a fling starts, and computeScroll advances it frame by frame and resyncs
 * the controller. The controller, scroller and bound rect must be assigned before any touch or
 * scroll call, since every path dereferences them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.OverScroller;

import com.lanravik.launcher.one.home.DnaLauncherApp;

public abstract class PagedScrollView extends PagedLayoutBase implements ScrollBoundsHost {
    /**
     * Shared drag state: pending and dragging flags, the locked axis for free orientation,
     * per-axis pointer positions, the velocity tracker, and the overscroll mode, edge and
     * listener.
     */
    public TouchController controller;
    /**
     * Limits in scroll coordinates. Left and right bound scrollX and top and bottom bound scrollY;
     * they serve both as drag clamps and as fling minimum and maximum.
     */
    public Rect scrollBound;
    /**
     * 0 is horizontal, 1 vertical, 2 both axes, and 3 free, with the axis taken from the
     * controller; other values enable neither axis.
     */
    public int scrollOrientation;
    public OverScroller scroller;
    /**
     * Lazily cached layout direction, null until isRtl first runs.
     */
    public Boolean layoutRtl;

    public PagedScrollView(Context context) {
        super(context);
    }

    public PagedScrollView(Context context, boolean flag) {
        super(context, flag);
    }

    /**
     * Called before every new fling and on touch down, so a running fling never competes with the
     * finger.
     */
    public void stopScroll() {
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
    }

    /**
     * Tags 0 to 3 map to left, top, right and bottom; any other tag is logged and yields 0.
     */
    public final int getBound(int boundTag) {
        if (boundTag == 0) {
            return this.scrollBound.left;
        } else if (boundTag == 1) {
            return this.scrollBound.top;
        } else if (boundTag == 2) {
            return this.scrollBound.right;
        } else if (boundTag == 3) {
            return this.scrollBound.bottom;
        } else {
            AppLogger.logError(ConcatHelpers.concatIntString(boundTag, "unknown BoundTag : "));
            return 0;
        }
    }

    /**
     * The next intercepted ACTION_DOWN then resyncs the controller with the current scroll
     * position instead of only clearing its dragging flag.
     */
    public final void markPending() {
        this.controller.pending = true;
    }

    /**
     * True for orientations 0 and 2, and for 3 when the controller's axis is 0; orientation 1 and
     * unknown values give false.
     */
    public final boolean isHorizontalAxis() {
        int orientation = this.scrollOrientation;
        if (orientation == 0) {
            return true;
        }

        if (orientation == 2) {
            return true;
        } else if (orientation == 3) {
            // Free orientation: follow the axis the controller locked onto
            TouchController touchController = this.controller;
            int axis = touchController.axis;
            if (axis == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Only orientations 0 and 1 are checked. For example, with width 1080, scrollX 2160 is snapped
     * and 2000 is not. A zero size returns false before the modulo would divide by it, and other
     * orientations log and return false.
     */
    public boolean isPageSnapped() {
        int orient = this.scrollOrientation;
        if (orient == 0) {
            int width = getWidth();
            if (width == 0) return false;
            return (getScrollX() % width) == 0;
        } else if (orient == 1) {
            int height = getHeight();
            if (height == 0) return false;
            return (getScrollY() % height) == 0;
        } else {
            AppLogger.logError("unknown logic: isPageSnapped");
            return false;
        }
    }


    public final boolean isRtl() {
        if (this.layoutRtl == null) {
            this.layoutRtl = WallpaperStateUtils.isRtl();
        }
        return (boolean) this.layoutRtl;
    }

    /**
     * Mirror of isHorizontalAxis: true for orientations 1 and 2, and for 3 when the controller's
     * axis is 1.
     */
    public final boolean isVerticalAxis() {
        int orientation = this.scrollOrientation;
        if (orientation == 1) {
            return true;
        }

        if (orientation == 2) {
            return true;
        } else if (orientation == 3) {
            // Free orientation: follow the axis the controller locked onto
            TouchController touchController = this.controller;
            int axis = touchController.axis;
            if (axis == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Disabled axes are zeroed first, then velocities are negated because a finger moving right or
     * down must decrease the scroll offset. For example, (1200, 500) in orientation 0 becomes a
     * fling of (-1200, 0), limited to scrollBound.
     */
    public void startFling(int x, int y) {
        if (!isHorizontalAxis()) {
            x = 0;
        }
        if (!isVerticalAxis()) {
            y = 0;
        }
        OverScroller scroller = this.scroller;
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        Rect bound = this.scrollBound;
        scroller.fling(scrollX, scrollY, -x, -y, bound.left, bound.right, bound.top, bound.bottom);
    }

    /**
     * Edges 4 and 5 first become a physical tag: in RTL, 4 means right and 5 means left, and the
     * reverse in LTR. Tag 6 writes both horizontal limits and tag 7 both vertical ones, pinning
     * that axis to one value; unknown tags are ignored. For example, setBoundEdge(4, 500) in RTL
     * sets right to 500.
     */
    public void setBoundEdge(int boundEdge, int value) {
        int tag = boundEdge;
        // 4 and 5 are start/end edges, resolved by layout direction
        if (boundEdge == 4) {
            if (isRtl()) {
                tag = 2;
            } else {
                tag = 0;
            }
        } else if (boundEdge == 5) {
            if (!isRtl()) {
                tag = 2;
            } else {
                tag = 0;
            }
        }
        switch(tag) {
            case 0:
                this.scrollBound.left = value;
                return;
            case 1:
                this.scrollBound.top = value;
                return;
            case 2:
                this.scrollBound.right = value;
                return;
            case 3:
                this.scrollBound.bottom = value;
                return;
            case 6:
                Rect rect = this.scrollBound;
                rect.left = value;
                rect.right = value;
                return;
            case 7:
                Rect rect2 = this.scrollBound;
                rect2.top = value;
                rect2.bottom = value;
                return;
            default:
                return;
        }
    }

    /**
     * Subclasses may return true to fling and skip the click on release even without an active
     * drag.
     */
    public boolean isOverScrollAllowed() {
        return false;
    }

    /**
     * Hook run after every layout, where subclasses can recompute scrollBound.
     */
    public void onBoundsChanged() {
    }

    @Override 
    public void computeScroll() {
        super.computeScroll();
        // True while the fling still moves. Each frame scrolls to the new point, resyncs the
        // controller so a later drag starts from there, and requests the next frame.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            this.controller.syncWith(this);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DnaLauncherApp.instance.isRelease()) {
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        DnaLauncherApp.instance.isRelease();
        int action = ev.getAction();
        // Once a drag is active, moves are intercepted at once without consulting the superclass.
        if (action == MotionEvent.ACTION_MOVE
                && this.controller.isDragging()) {
            return true;
        }
        boolean superResult = super.onInterceptTouchEvent(ev);
        if (superResult) {
            return true;
        }
        switch (action & 255) {
            case MotionEvent.ACTION_DOWN:
                TouchController touch = this.controller;
                // A pending resync set by markPending adopts the current scroll position;
                // otherwise the gesture starts with dragging cleared. In both cases a running
                // fling stops, so the finger catches the content.
                if (touch.pending) {
                    touch.syncWith(this);
                } else {
                    touch.setDragging(false);
                }
                stopScroll();
                break;
            case MotionEvent.ACTION_UP:
                this.controller.clearTouchState();
                this.controller.tracker.recycleTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                // When a drag starts, the controller is resynced and its touch state and samples
                // cleared before interception, so the drag begins from the current position.
                boolean startDrag = this.controller.shouldStartDrag(ev);
                TouchController moveController = this.controller;
                if (startDrag) {
                    moveController.syncWith(this);
                    this.controller.clearTouchState();
                    this.controller.tracker.clearTracker();
                    return true;
                }
                moveController.trackMove(ev, this);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.controller.clearTouchState();
                this.controller.tracker.recycleTracker();
                break;
        }

        // Intercepts only if the controller is dragging after handling this event.
        TouchController measured = this.controller;
        return measured.isDragging();
    }


    @Override 
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        onBoundsChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Created on demand, so every event below has a tracker to feed.
        PopupPositionCalculator recorder = this.controller.tracker;
        if (recorder.velocityTracker == null) {
            recorder.velocityTracker = VelocityTracker.obtain();
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only clears samples here, then breaks to the end of the method to stop any fling
                // and resync the controller.
                this.controller.tracker.clearTracker();
                break;
            case MotionEvent.ACTION_UP: {
                this.controller.tracker.addMovement(ev);
                int pointerId = ev.getPointerId(ev.getActionIndex());
                int primaryPointerId = PointerState.INSTANCE.primaryPointerId;
                // Lifting the primary pointer does not trigger a fling
                boolean primaryLifted = primaryPointerId != -1 && primaryPointerId == pointerId;
                // A release with no drag and no overscroll permission counts as a click.
                if (!this.controller.isDragging() && !isOverScrollAllowed()) {
                    super.performClick();
                }
                if (!primaryLifted && (this.controller.isDragging() || isOverScrollAllowed())) {
                    this.controller.tracker.computeVelocity();
                    // Orientation 0 flings only along x and 1 only along y, using the lifted
                    // pointer's velocity. Other orientations pass both, and startFling still
                    // zeroes any disabled axis.
                    int dir = this.scrollOrientation;
                    TouchController controller = this.controller;
                    if (dir == 0) {
                        int vx = (int) controller.tracker.getXVelocity(pointerId);
                        stopScroll();
                        startFling(vx, 0);
                    } else if (dir == 1) {
                        int vy = (int) controller.tracker.getYVelocity(pointerId);
                        stopScroll();
                        startFling(0, vy);
                    } else {
                        int vx = (int) controller.tracker.getXVelocity(pointerId);
                        int vy = (int) this.controller.tracker.getYVelocity(pointerId);
                        stopScroll();
                        startFling(vx, vy);
                    }
                    postInvalidateOnAnimation();
                }
            }
            // fall through: finishing a gesture resets the controller as on cancel
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                this.controller.setDragging(false);
                this.controller.clearTouchState();
                this.controller.tracker.recycleTracker();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move that starts a drag resyncs and clears as on the intercept path, then
                // hands this event to the superclass; only a later move scrolls.
                if (!this.controller.isDragging() && this.controller.shouldStartDrag(ev)) {
                    this.controller.syncWith(this);
                    this.controller.clearTouchState();
                    this.controller.tracker.clearTracker();
                    return super.onTouchEvent(ev);
                }
                // Updates pointer tracking and may switch dragging on; moves that never drag go
                // straight to the final return.
                this.controller.trackMove(ev, this);
                if (this.controller.isDragging()) {
                    this.controller.tracker.addMovement(ev);
                    TouchController controller = this.controller;
                    AxisTracker xAxis = controller.xAxis;
                    // The target is the axis start plus the accumulated finger offset, truncated
                    // to int.
                    int x = xAxis.start + (int) xAxis.offset;
                    AxisTracker yAxis = controller.yAxis;
                    int y = yAxis.start + (int) yAxis.offset;
                    // The listener is told 1 or 2 on every move beyond the left or right bound,
                    // but 0 only once, when x comes back inside after an edge was recorded.
                    if (x < getBound(0)) {
                        OverScrollListener listener = controller.overScrollListener;
                        if (listener != null) {
                            getBound(0);
                            ((PagedOverScrollListener) listener).onOverScrollStateChanged(1);
                        }
                    } else if (x > getBound(2)) {
                        OverScrollListener listener = controller.overScrollListener;
                        if (listener != null) {
                            getBound(2);
                            ((PagedOverScrollListener) listener).onOverScrollStateChanged(2);
                        }
                    } else if (controller.overScrollEdge != 0) {
                        controller.overScrollEdge = 0;
                        OverScrollListener listener = controller.overScrollListener;
                        if (listener != null) {
                            ((PagedOverScrollListener) listener).onOverScrollStateChanged(0);
                        }
                    }
                    // Mode 1 clamps to the bound, mode 2 damps the overscroll distance
                    if (x < getBound(0)) {
                        int overMode = controller.overScrollMode;
                        if (overMode == 1) {
                            x = getBound(0);
                        } else if (overMode == 2) {
                            int bound = getBound(0);
                            // For example, a left bound of 0, x of -300 and width of 1080 passes
                            // -300 and 1080 to dampOverScroll and adds the result to 0. Modes
                            // other than 1 and 2 leave x past the bound.
                            x = (int) controller.dampOverScroll(x - getBound(0), getWidth()) + bound;
                        }
                        // Records which horizontal edge was passed so the next in-bounds move can
                        // report 0; vertical overshoot records no edge.
                        controller.overScrollEdge = 1;
                    } else if (x > getBound(2)) {
                        int overMode = controller.overScrollMode;
                        if (overMode == 1) {
                            x = getBound(2);
                        } else if (overMode == 2) {
                            int bound = getBound(2);
                            x = (int) controller.dampOverScroll(x - getBound(2), getWidth()) + bound;
                        }
                        controller.overScrollEdge = 2;
                    }
                    if (y < getBound(1)) {
                        int overMode = controller.overScrollMode;
                        if (overMode == 1) {
                            y = getBound(1);
                        } else if (overMode == 2) {
                            y = getBound(1) + (int) controller.dampOverScroll(y - getBound(1), getHeight());
                        }
                    } else if (y > getBound(3)) {
                        int overMode = controller.overScrollMode;
                        if (overMode == 1) {
                            y = getBound(3);
                        } else if (overMode == 2) {
                            y = getBound(3) + (int) controller.dampOverScroll(y - getBound(3), getHeight());
                        }
                    }
                    // Then falls into the default return without stopping the scroller or
                    // resyncing.
                    scrollTo(x, y);
                }
            default:
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new pointer goes to the end of the method, which stops any fling and resyncs
                // the controller.
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pid = ev.getPointerId(ev.getActionIndex());
                int primaryPid = PointerState.INSTANCE.primaryPointerId;
                // This reduces to: a primary pointer is set, it is not the one lifting, and
                // exactly two pointers are down. In that case the lifted pointer's velocity drives
                // a fling on both axes.
                if ((primaryPid == -1 || primaryPid != pid) && primaryPid != -1 && ev.getPointerCount() == 2) {
                    this.controller.tracker.addMovement(ev);
                    if (this.controller.isDragging() || isOverScrollAllowed()) {
                        this.controller.tracker.computeVelocity();
                        int vx = (int) this.controller.tracker.getXVelocity(pid);
                        int vy = (int) this.controller.tracker.getYVelocity(pid);
                        stopScroll();
                        startFling(vx, vy);
                        postInvalidateOnAnimation();
                    }
                }
                TouchController controller = this.controller;
                AxisTracker xAxis = controller.xAxis;
                // The lifted pointer's positions and deltas are dropped from both axes, so they no
                // longer take part in later tracking.
                xAxis.downPositions.remove(pid);
                xAxis.lastPositions.remove(pid);
                xAxis.pointerDeltas.remove(pid);
                AxisTracker yAxis = controller.yAxis;
                yAxis.downPositions.remove(pid);
                yAxis.lastPositions.remove(pid);
                yAxis.pointerDeltas.remove(pid);
                return true;
            }
        }
        stopScroll();
        this.controller.syncWith(this);
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Velocity samples are released whenever interception is disallowed, before the flag is
        // passed up.
        if (disallowIntercept) {
            this.controller.tracker.recycleTracker();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        TouchController controller = this.controller;
        controller.overScrollListener = overScrollListener;
    }

    public void setScrollBound(Rect rect) {
        // Copies the values, so later changes to the caller's rect do not move the bounds.
        this.scrollBound.set(rect);
    }

    public void setScrollOrientation(int orientation) {
        this.scrollOrientation = orientation;
    }

    public void setScrollOverMode(int mode) {
        // 1 clamps a drag at the bound, 2 damps the overshoot, and other values let it pass
        // unchanged.
        this.controller.overScrollMode = mode;
    }
}
