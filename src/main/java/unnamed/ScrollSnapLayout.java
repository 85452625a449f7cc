/*
 * Scrolls its content inside a bounds rectangle by finger drag and by fling, on the axis or axes
 * that orientation allows. Touch handling is split: onInterceptTouchEvent decides when to take a
 * gesture from children, onTouchEvent turns moves into scrollTo calls with optional clamping or
 * damping past the bounds and turns a release into an OverScroller fling, and computeScroll steps
 * that fling each frame. Drag state, per-axis pointer tracking, the velocity tracker, and the
 * over-scroll mode and listener all live in the shared TouchController, which both touch paths and
 * computeScroll update. Subclasses set the bounds and may override onBoundsChanged, run after
 * every layout, and canHandleTouch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * Base layout that scrolls within bounds, with fling and over-scroll handling.
 */
public abstract class ScrollSnapLayout extends InitializingLayout implements Scrollable {
    /**
     * scroller, bounds and touchController are used without null checks by the touch, fling and
     * bound methods, so they must be assigned before the first touch event or fling.
     */
    public OverScroller scroller;
    // 0 horizontal, 1 vertical, 2 both, 3 the axis locked by the touch controller
    public int orientation;
    // bound tags: 0 left, 1 top, 2 right, 3 bottom
    public Rect bounds;
    public TouchController touchController;
    /**
     * Null until the first isRtl call; after that the first answer is reused, so a later
     * layout-direction change is not seen here.
     */
    public Boolean rtlCache;

    public ScrollSnapLayout(Context context) {
        super(context);
    }

    public ScrollSnapLayout(Context context, boolean init) {
        super(context, init);
    }

    /**
     * Hook run after every onLayout; empty here.
     */
    public void onBoundsChanged() {
    }

    /**
     * When false, a release that never became a drag performs a click and ends the gesture without
     * a fling; returning true lets such a release fling as well.
     */
    public boolean canHandleTouch() {
        return false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // Runs once per frame while a fling is active: the scroller's position is applied,
        // touchController is synced to it, and another frame is requested, which keeps the loop
        // going until the scroller finishes or abortFling stops it.
        if (this.scroller.computeScrollOffset()) {
            this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            this.touchController.syncWith(this);
            this.postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (CoreApplication.instance.isNotDebuggable()) {
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        CoreApplication.instance.isNotDebuggable();


        int action = ev.getAction();

        // Keep move events while already moving; otherwise let the super impl decide first.
        if (action == MotionEvent.ACTION_MOVE && touchController.isDragging()
                || super.onInterceptTouchEvent(ev)) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                // Returning true here takes the gesture from the child, which then gets a cancel,
                // and later moves go straight to onTouchEvent.
                if (touchController.shouldStartDrag(ev)) {
                    // Start moving and take over the gesture.
                    touchController.syncWith(this);
                    touchController.clearTouchState();
                    touchController.tracker.clearTracker();
                    return true;
                }
                // Below the drag threshold the move is only recorded, so trackMove still sees the
                // moves made before the drag starts.
                touchController.trackMove(ev, this);
            }
            break;
            case MotionEvent.ACTION_DOWN: {
                // if in scroll/anim, re absorb touch and start again.
                if (touchController.pending) {
                    // disallow descendant to intercept
                    touchController.syncWith(this);
                } else {
                    touchController.setDragging(false);
                }
                // Any running fling stops on touch down, whether or not a startDrag request was
                // pending.
                abortFling();
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                touchController.clearTouchState();
                //release velocity tracker
                touchController.tracker.recycleTracker();
            }
            break;
        }
        // For down, up and moves that did not start a drag, the controller's dragging flag decides
        // the intercept.
        return this.touchController.isDragging();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.onBoundsChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acquire velocity tracker and initialize if necessary.
        PopupPositionCalculator g = this.touchController.tracker;
        if (g.velocityTracker == null) {
            //Obtain a new VelocityTracker
            g.velocityTracker = VelocityTracker.obtain();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP: {
                PopupPositionCalculator g2 = this.touchController.tracker;
                if (g2.velocityTracker == null) {
                    //Obtain a new VelocityTracker
                    g2.velocityTracker = VelocityTracker.obtain();
                }
                g2.addMovement(event);
                // The pointer that lifted is the one whose velocity drives the fling.
                final int pid = event.getPointerId(event.getActionIndex());

                // a release without moving counts as a click
                if (!this.touchController.isDragging() && !canHandleTouch()) {
                    // A release that never became a drag counts as a click; the next check then
                    // ends the gesture and consumes the event, so no fling follows a plain tap.
                    super.performClick();
                }

                if (!this.touchController.isDragging() && !canHandleTouch()) {
                    // all moves end here without touch screen moving op.
                    this.touchController.setDragging(false);
                    //release touch controller
                    this.touchController.clearTouchState();
                    //Reset the velocity tracker back to its initial state.
                    this.touchController.tracker.recycleTracker();
                    return true;
                }

                PopupPositionCalculator g3 = this.touchController.tracker;
                g3.computeVelocity();
                // Horizontal speeds under the platform's minimum fling velocity count as 0.
                int minFling = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

                // Orientation 0 flings on x only and 1 on y only; 2 and 3 pass both velocities and
                // fling drops any axis that cannot scroll, so orientation 3 keeps only the locked
                // axis.
                if (orientation == 0) {
                    TouchController t = this.touchController;
                    int xVel;
                    PopupPositionCalculator g4 = t.tracker;
                    // E.g. with a minimum of 50, an x velocity of -30 becomes 0 while -300 stays
                    // -300.
                    xVel = (int) (Math.abs(g4.getXVelocity(pid)) < minFling
                            ? 0
                            : g4.getXVelocity(pid));
                    this.abortFling();
                    this.fling(xVel, 0);
                } else if (orientation == 1) {
                    TouchController t = this.touchController;
                    // Vertical velocity is not filtered by the minimum fling velocity.
                    int yVal = (int) t.tracker.getYVelocity(pid);
                    int yVel;
                    yVel = yVal;
                    this.abortFling();
                    this.fling(0, yVel);
                } else {
                    TouchController t = this.touchController;
                    int xVel;
                    PopupPositionCalculator g5 = t.tracker;
                    xVel = (int) (Math.abs(g5.getXVelocity(pid)) < minFling
                            ? 0
                            : g5.getXVelocity(pid));
                    int yVal = (int) this.touchController.tracker.getYVelocity(pid);
                    int yVel;
                    yVel = yVal;
                    this.abortFling();
                    this.fling(xVel, yVel);
                }
                // After the fling starts, the drag state is cleared and a frame is requested so
                // computeScroll begins stepping it.
                this.postInvalidateOnAnimation();
                this.touchController.setDragging(false);
                this.touchController.clearTouchState();
                //Reset the velocity tracker back to its initial state.
                this.touchController.tracker.recycleTracker();

                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                this.touchController.tracker.clearTracker();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Only the lifted pointer's entries are dropped from both axis trackers, so the
                // remaining pointers keep driving the drag.
                final int pid = event.getPointerId(event.getActionIndex());
                TouchController t = this.touchController;
                AxisTracker tp;
                tp = t.xAxis;
                tp.downPositions.remove(pid);
                tp.lastPositions.remove(pid);
                tp.pointerDeltas.remove(pid);
                tp = t.yAxis;
                tp.downPositions.remove(pid);
                tp.lastPositions.remove(pid);
                tp.pointerDeltas.remove(pid);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                this.touchController.setDragging(false);
                //release touch controller
                this.touchController.clearTouchState();
                //Reset the velocity tracker back to its initial state.
                this.touchController.tracker.recycleTracker();
                return true;
            }
            // The check below covers a gesture the intercept did not start, e.g. when no child
            // took the down and this view got it directly; that move only starts the drag and is
            // handed to the superclass.
            case MotionEvent.ACTION_MOVE: {
                // start moving here if the intercept did not
                if (!this.touchController.isDragging() && this.touchController.shouldStartDrag(event)) {
                    this.touchController.syncWith(this);
                    this.touchController.clearTouchState();
                    this.touchController.tracker.clearTracker();
                    return super.onTouchEvent(event);
                }

                this.touchController.trackMove(event, this);

                if (this.touchController.isDragging()) {
                    PopupPositionCalculator g7 = this.touchController.tracker;
                    if (g7.velocityTracker == null) {
                        //Obtain a new VelocityTracker
                        g7.velocityTracker = VelocityTracker.obtain();
                    }
                    g7.addMovement(event);

                    TouchController t = this.touchController;
                    AxisTracker tp = t.xAxis;
                    // The target is the axis start plus its offset truncated to int, e.g. start
                    // 200 and offset -250.7 give newX -50.
                    int newX = tp.start + ((int) tp.offset);
                    tp = t.yAxis;
                    int newY = tp.start + ((int) tp.offset);

                    // over-scroll states: 0 idle, 1 past the left bound, 2 past the right bound
                    if (newX < this.getBoundEdge(0)) {
                        if (t.overScrollListener != null) {
                            int overScrollDistance = newX - this.getBoundEdge(0);
                            ((ScrollStateCallback) t.overScrollListener).onScrollStateChanged(1, overScrollDistance);
                        }

                    } else if (newX > this.getBoundEdge(2)) {
                        if (t.overScrollListener != null) {
                            int overScrollDistance = newX - this.getBoundEdge(2);
                            ((ScrollStateCallback) t.overScrollListener).onScrollStateChanged(2, overScrollDistance);

                        }

                    } else {
                        if (t.overScrollEdge != 0) {
                            t.overScrollEdge = 0;
                            if (t.overScrollListener != null) {
                                ((ScrollStateCallback) t.overScrollListener).onScrollStateChanged(0, 0);
                            }
                        }
                    }

                    // check screen edge overflow; mode 1 stops at the bound, mode 2 moves elastically
                    if (newX < this.getBoundEdge(0)) {
                        // Modes other than 1 and 2 leave newX past the bound; e.g. newX -50 with
                        // the left bound at 0 becomes 0 in mode 1, and 0 plus dampOverScroll(-50,
                        // width) in mode 2.
                        if (t.overScrollMode == 1) {
                            newX = this.getBoundEdge(0);
                        } else if (t.overScrollMode == 2) {
                            int distance = newX - this.getBoundEdge(0);
                            newX = this.getBoundEdge(0) + (int) t.dampOverScroll(distance, this.getWidth());
                        }
                        // The edge is recorded from the raw position whatever the mode, so the
                        // next move inside the bounds sends state 0.
                        t.overScrollEdge = 1;
                    } else if (newX > this.getBoundEdge(2)) {
                        if (t.overScrollMode == 1) {
                            newX = this.getBoundEdge(2);
                        } else if (t.overScrollMode == 2) {
                            int distance = newX - this.getBoundEdge(2);
                            newX = this.getBoundEdge(2) + (int) t.dampOverScroll(distance, this.getWidth());
                        }
                        t.overScrollEdge = 2;
                    }

                    // Vertical overflow is clamped or dampened the same way, but it never notifies
                    // the listener or changes overScrollEdge.
                    if (newY < this.getBoundEdge(1)) {
                        if (t.overScrollMode == 1) {
                            newY = this.getBoundEdge(1);
                        } else if (t.overScrollMode == 2) {
                            int distance = newY - this.getBoundEdge(1);
                            newY = this.getBoundEdge(1) + (int) t.dampOverScroll(distance, this.getHeight());
                        }
                    } else if (newY > this.getBoundEdge(3)) {
                        if (t.overScrollMode == 1) {
                            newY = this.getBoundEdge(3);
                        } else if (t.overScrollMode == 2) {
                            int distance = newY - this.getBoundEdge(3);
                            newY = this.getBoundEdge(3) + (int) t.dampOverScroll(distance, this.getHeight());
                        }
                    }
                    // orientation is not consulted here; both coordinates come from the
                    // controller's axis trackers.
                    this.scrollTo(newX, newY);
                }
                return true;
            }
            default:
                return true;
        }
        // down and pointer down: stop any fling and take over the gesture
        abortFling();
        this.touchController.syncWith(this);
        return true;
    }

    public final boolean isRtl() {
        if (rtlCache == null) {
            rtlCache = AppContainer.instance.isRtl();
        }
        return rtlCache;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // release the tracker when a child takes over the gesture
        if (disallowIntercept) {
            this.touchController.tracker.recycleTracker();
        }

        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * The move path casts this listener to ScrollStateCallback, so it must also be of that type.
     */
    public void setOverScrollListener(OverScrollListener listener) {
        this.touchController.overScrollListener = listener;
    }

    public void setScrollBound(Rect rect) {
        // The rectangle's values are copied into the existing bounds, so later changes to rect are
        // not seen.
        bounds.set(rect);
    }

    public void setScrollOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Mode 1 stops a drag at the bounds, 2 damps it past them, and any other value lets the drag
     * pass them freely; a fling is limited by the bounds in every mode.
     */
    public void setScrollOverMode(int mode) {
        this.touchController.overScrollMode = mode;
    }

    public void abortFling() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    public void fling(int velocityX, int velocityY) {
        int realVelX = canScrollHorizontal() ? velocityX : 0;
        int realVelY = canScrollVertical() ? velocityY : 0;
        // Velocities are negated because content scrolls against the finger: a rightward fling of
        // 1500 reaches the scroller as -1500, lowering scrollX toward bounds.left, and the bounds
        // give each axis its min and max.
        scroller.fling(getScrollX(), getScrollY(), -realVelX, -realVelY,
                bounds.left, bounds.right,
                bounds.top, bounds.bottom);
    }

    public final boolean canScrollHorizontal() {
        // Orientation 3 defers to the axis the touch controller locked: 0 for horizontal, 1 for
        // vertical.
        return orientation == 0
                || orientation == 2
                || (orientation == 3 && touchController.axis == 0);
    }

    public final boolean canScrollVertical() {
        return orientation == 1
                || orientation == 2
                || (orientation == 3 && touchController.axis == 1);
    }

    public void setBoundEdge(int boundTag, int val) {
        // 4 start and 5 end are mirrored into left/right when in rtl mode
        if (boundTag == 4) {
            boundTag = isRtl() ? 2 : 0;
        } else if (boundTag == 5) {
            boundTag = isRtl() ? 0 : 2;
        }
        switch (boundTag) {
            case 0:
                this.bounds.left = val;
                break;
            case 1:
                this.bounds.top = val;
                break;
            case 2:
                this.bounds.right = val;
                break;
            case 3:
                this.bounds.bottom = val;
                break;
            // Tags 6 and 7 set both edges to one value, pinning that axis, e.g. tag 6 with 100
            // leaves left and right at 100 so x cannot move; unknown tags are ignored without a
            // report.
            case 6:
                // both horizontal edges
                this.bounds.right = val;
                this.bounds.left = val;
                break;
            case 7:
                // both vertical edges
                this.bounds.bottom = val;
                this.bounds.top = val;
                break;
        }
    }

    /**
     * Only the four physical tags 0..3 are accepted; the start, end and paired tags of
     * setBoundEdge are reported as errors here and read as 0.
     */
    public final int getBoundEdge(int boundTag) {
        switch (boundTag) {
            case 0:
                return this.bounds.left;
            case 1:
                return this.bounds.top;
            case 2:
                return this.bounds.right;
            case 3:
                return this.bounds.bottom;
            default:
                ErrorReporter5.report("unknown BoundTag : " + boundTag);
                return 0;
        }
    }

    /**
     * Arms the next intercepted down: instead of clearing the dragging flag, onInterceptTouchEvent
     * syncs the controller with this view.
     */
    public final void startDrag() {
        this.touchController.pending = true;
    }

    //check whether current view snaps at page edge
    public boolean isPageSnapped() {
        if (orientation == 0) {
            int screenWidth = this.getWidth();
            // if the caller dispatch MotionEvent.CANCEL or some, width may be 0.
            if (screenWidth == 0) {
                return false;
            }
            // E.g. at width 1080, scrollX 2160 is snapped and 2100 is not; Java's remainder keeps
            // -1080 snapped as well.
            return this.getScrollX() % screenWidth == 0;
        } else if (orientation == 1) {
            int screenHeight = this.getHeight();
            if (screenHeight == 0) {
                return false;
            }
            return this.getScrollY() % screenHeight == 0;
        } else {
            // Orientations 2 and 3 have no single page axis, so they report and return false.
            ErrorReporter5.report("unknown logic: isPageSnapped");
            return false;
        }
    }
}
