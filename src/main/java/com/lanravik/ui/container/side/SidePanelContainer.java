/*
 * A layout holding a left and a right SidePanel that slide over it under horizontal drags.
 * onLayoutReady builds the tracker, the PanelState, the scroller and both panels; onLayout places
 * each panel child on or off screen from its panelSide and the current PanelState.
 * onInterceptTouchEvent takes the gesture when a drag starts or a panel is opening, and updateDrag
 * picks which panel the drag moves and records start positions. onTouchEvent then moves that panel
 * by the tracked distance. On release PanelState.fling drives the scroller, and computeScroll
 * moves the chosen panel each frame, committing the state once both panels rest on width
 * multiples.
 */
package com.lanravik.ui.container.side;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.OverScroller;

import com.lanravik.ui.container.sys.base.absolute.BaseFastAbsoluteLayout;

import scrollable.ScrollContainer;

import h7.TouchTracker;

import i7.PanelState;

import j7.PanelContainer;
import j7.PanelView;

import anim.Interpolators;

public class SidePanelContainer extends BaseFastAbsoluteLayout implements ScrollContainer, PanelContainer {
    public static String TAG = "SidePanelContainer";
    public TouchTracker gestureTracker;
    /**
     * Left panel X when the drag began; the drag distance is added to it in onTouchEvent.
     */
    public float leftStartX;
    /**
     * Right panel X when the drag began, used the same way as leftStartX.
     */
    public float rightStartX;
    public SidePanel leftPanel;
    public Rect scrollBound;
    /**
     * In this class state 1 goes with the left panel and state 3 with the right one; state 0 is
     * set once a dragged panel is pushed fully off its edge.
     */
    public PanelState sideState;
    public OverScroller scroller;
    /**
     * Last x passed to updateDrag.
     */
    public float touchX;
    public SidePanel rightPanel;

    /**
     * Stops a running scroller animation before the new velocities are handed to flingPanels.
     */
    private void flingFrom(int velocityX, int velocityY) {
        stopFling();
        flingPanels(velocityX, velocityY);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Positions produced here are applied by computeScroll as the X of one panel, so startX
        // and dx are panel X values.
        scroller.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public int getPanelX(int side) {
        // Side 0 gives the left panel X and side 2 the right one; any other side gives 0.
        return (int) (side == 0 ? leftPanel.getX() : side == 2 ? rightPanel.getX() : 0);
    }

    @Override
    public void onLayoutReady() {
        gestureTracker = new TouchTracker(getContext());
        sideState = new PanelState(getContext());
        scroller = new OverScroller(getContext());
        scrollBound = new Rect();

        scrollBound.top = Integer.MIN_VALUE;
        scrollBound.left = Integer.MIN_VALUE;
        scrollBound.bottom = Integer.MAX_VALUE;
        scrollBound.right = Integer.MAX_VALUE;

        leftPanel = new SidePanel(getContext());
        // Each panel scrolls its own content vertically (orientation 1); the container moves it
        // horizontally.
        leftPanel.setScrollOrientation(1);
        leftPanel.setBackgroundColor(Color.BLUE);
        // Side 0 makes layoutPanel treat this child as the left panel, and side 2 below marks the
        // right one.
        PanelLayoutParams lp = new PanelLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0);
        this.addChildView(leftPanel, lp);

        rightPanel = new SidePanel(getContext());
        rightPanel.setScrollOrientation(1);
        rightPanel.setBackgroundColor(Color.GREEN);
        PanelLayoutParams plp1 = new PanelLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 2);
        this.addChildView(rightPanel, plp1);
        refreshLayout();
    }

    /**
     * Sends the panel the current state does not use off to its side: state 0 moves both, state 1
     * moves only the right panel and state 3 only the left one; other states animate nothing.
     */
    public final void settleState() {
        if (sideState.isState(0)) {
            hideLeftPanel();
            showRightPanel();
        } else if (sideState.isState(1)) {
            showRightPanel();
        } else if (sideState.isState(3)) {
            hideLeftPanel();
        }
    }

    public final void hideLeftPanel() {
        // Targets x = -width, one panel width left of the origin.
        animatePanelTo(leftPanel, -leftPanel.getWidth());
    }

    public final void showRightPanel() {
        // Targets x = +width, one panel width right of the origin.
        animatePanelTo(rightPanel, rightPanel.getWidth());
    }

    public final void animatePanelTo(View panel, int x) {
        // Cancelling first lets a new target replace an animation still in flight instead of
        // running alongside it.
        panel.animate().cancel();
        panel.animate().x(x).setDuration(250).setInterpolator(Interpolators.STANDARD).start();
    }

    /**
     * Writes x and y into the child's PanelLayoutParams before super.onLayout reads them: each
     * side sits at (0, 0) when its state holds (side 0 with state 1, 1 with 2, 2 with 3, 3 with
     * 4), and otherwise one size past that edge. Example: a 1080-wide container not in state 3
     * puts a side-2 panel at x = 1080. A PanelView child without PanelLayoutParams fails the cast;
     * non-panel children are left alone and return false.
     */
    public boolean layoutPanel(View child) {
        if (child instanceof PanelView) {
            PanelView panel = (PanelView) child;
            PanelLayoutParams llp = (PanelLayoutParams) child.getLayoutParams();
            switch (llp.panelSide) {
                case 0:
                    if (sideState.isState(1)) {
                        llp.x = 0;
                        llp.y = 0;
                    } else {
                        llp.x = -leftPanel.getMeasuredWidth();
                        llp.y = 0;
                    }
                    break;
                case 1:
                    if (sideState.isState(2)) {
                        llp.x = 0;
                        llp.y = 0;
                    } else {
                        llp.x = 0;
                        llp.y = -getHeight();
                    }
                    break;
                case 2:
                    if (sideState.isState(3)) {
                        llp.x = 0;
                        llp.y = 0;
                    } else {
                        llp.x = getWidth();
                        llp.y = 0;
                    }
                    break;
                case 3:
                    if (sideState.isState(4)) {
                        llp.x = 0;
                        llp.y = 0;
                    } else {
                        llp.x = 0;
                        llp.y = getHeight();
                    }
                    break;

            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean isPanelMoved() {
        // Float modulo: with width 1080, a left panel at -540 gives true and one at -1080 gives
        // false; a zero width yields NaN, which also makes this true.
        return leftPanel.getX() % getWidth() != 0 || rightPanel.getX() % getWidth() != 0;
    }

    public final boolean isPanelOpening() {
        return sideState.hasFlag(3) || sideState.hasFlag(2);
    }

    public boolean isEdgeReached() {
        return sideState.hasFlag(3) || sideState.hasFlag(0);
    }

    /**
     * False here; it is one of the conditions under which a release flings.
     */
    public boolean canFling() {
        return false;
    }

    public void flingPanels(int velocityX, int velocityY) {
        // canScrollVertical is false in this class, so Y velocity always reaches PanelState as
        // zero.
        velocityX = canScrollHorizontal() ? velocityX : 0;
        velocityY = canScrollVertical() ? velocityY : 0;
        sideState.fling(this, gestureTracker.getScrollDistance(), velocityX, velocityY);
    }

    /**
     * Same steps as the drag-start branch in onTouchEvent: report the scroll, reset the gesture,
     * pick the panel from the touch x, and clear velocity samples.
     */
    public final void beginDrag(MotionEvent ev) {
        this.gestureTracker.dispatchScroll(this);
        this.gestureTracker.resetGesture();
        this.updateDrag(ev.getX());
        this.gestureTracker.getVelocityHelper().clear();
    }

    /**
     * Records both panel positions as the drag start, then picks the state: direction 2 gives
     * state 1 unless the state is already 3 with no edge flag, and any other direction gives state
     * 3 unless the state is already 1. Example: from state 0 with direction 2 the state becomes 1,
     * and settleState slides the right panel away.
     */
    public final void updateDrag(float x) {
        new StringBuilder().append("onTriggerMoving : ").append(x);
        touchX = x;
        leftStartX = this.leftPanel.getX();
        rightStartX = this.rightPanel.getX();
        if (this.gestureTracker.isDirection(2)) {
            if (this.sideState.isState(0) || this.isEdgeReached()) {
                this.sideState.setState(1);
            } else if (this.sideState.isState(3)) {
                this.sideState.setState(3);
            } else {
                this.sideState.setState(1);
            }
        } else if (this.sideState.isState(0) || this.isEdgeReached()) {
            this.sideState.setState(3);
        } else if (this.sideState.isState(1)) {
            this.sideState.setState(1);
        } else {
            this.sideState.setState(3);
        }
        settleState();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller runs, its X goes to the left panel in state 1 and to the right panel
        // otherwise.
        if (scroller.computeScrollOffset()) {
            if (sideState.isState(1)) {
                leftPanel.setX(scroller.getCurrX());
            } else {
                rightPanel.setX(scroller.getCurrX());
            }
            postInvalidateOnAnimation();
        } else if (leftPanel.getX()%getWidth()==0&&rightPanel.getX()%getWidth()==0){
            if (sideState.hasFlag(3)) {
                sideState.commitState(0);
            } else if (sideState.isState(2)) {
                sideState.commitState(1);
            }
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        new StringBuilder().append(TAG)
                .append(" : dispatchTouchEvent(null) ")
                .append(MotionEvent.actionToString(ev.getAction()))
                .append(" ")
                .append(MotionEvent.actionToString(ev.getActionMasked()));
        boolean result = super.dispatchTouchEvent(ev);
        new StringBuilder().append(TAG)
                .append(" : dispatchTouchEvent(")
                .append(result).append(") ")
                .append(MotionEvent.actionToString(ev.getAction()))
                .append(" ")
                .append(MotionEvent.actionToString(ev.getActionMasked()));
        return result;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Side 4 matches no case in layoutPanel, so children given these defaults keep x and y at
        // 0 and fill the container.
        return new PanelLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 4);
    }

    @Override
    public boolean canScrollHorizontal() {
        // Horizontal only, which zeroes Y in flingPanels.
        return true;
    }

    @Override
    public boolean canScrollVertical() {
        return false;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        new StringBuilder().append(TAG)
                .append(" : onInterceptTouchEvent(null) ")
                .append(MotionEvent.actionToString(event.getAction()))
                .append(" ")
                .append(MotionEvent.actionToString(event.getActionMasked()));
        boolean result;
        int action = event.getAction();
        // 2 is the raw ACTION_MOVE value; a move while already dragging is taken at once.
        if (action == 2 && this.gestureTracker.isDragging()) {
            result = true;
        } else if (super.onInterceptTouchEvent(event)) {
            result = true;
        } else {
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    stopFling();
                    gestureTracker.setDragging(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While a panel is opening, any move is taken even if the tracker has not seen
                    // enough motion for a drag.
                    if (gestureTracker.shouldStartDrag(event) || isPanelOpening()) {
                        this.beginDrag(event);
                        new StringBuilder().append(TAG).append(" >>>>> 已滑动");
                        return true;
                    }
                    this.gestureTracker.trackMove(event, this);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.gestureTracker.resetGesture();
                    this.gestureTracker.getVelocityHelper().release();
                    break;
            }
            new StringBuilder().append(TAG)
                    .append(" : onInterceptTouchEvent(false) ")
                    .append(MotionEvent.actionToString(event.getAction()))
                    .append(" ")
                    .append(MotionEvent.actionToString(event.getActionMasked()));
            result = this.gestureTracker.isDragging();
        }
        return result;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Panel positions are written first because super.onLayout places children from their
        // layout params; GONE children are skipped.
        int count = this.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                this.layoutPanel(child);
            }
        }

        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        new StringBuilder().append(TAG)
                .append(" : onTouchEvent ")
                .append(MotionEvent.actionToString(event.getAction()))
                .append(" ")
                .append(MotionEvent.actionToString(event.getActionMasked()));

        boolean result = true;
        this.gestureTracker.getVelocityHelper().ensureTracker();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gestureTracker.getVelocityHelper().clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!gestureTracker.isDragging() && gestureTracker.shouldStartDrag(event)) {
                    this.gestureTracker.dispatchScroll(this);
                    this.gestureTracker.resetGesture();
                    this.updateDrag(event.getX());
                    this.gestureTracker.getVelocityHelper().clear();
                    new StringBuilder().append(TAG).append(" >>>>> 已滑动");
                    return super.onTouchEvent(event);
                }
                this.gestureTracker.trackMove(event, this);
                if (this.gestureTracker.isDragging()) {
                    this.gestureTracker.getVelocityHelper().addMovement(event);
                    this.gestureTracker.onDrag(this);
                    // The drag distance is added to the start X. Example: width 800, leftStartX 0
                    // and distance -900 give tx -900, clamped to -800, after which the state
                    // becomes 0 and the drag ends.
                    float distance = -this.gestureTracker.getScrollDistance();
                    if (sideState.isState(1)) {
                        float tx = this.leftStartX + distance;
                        if (tx < -this.leftPanel.getWidth()) {
                            tx = -this.leftPanel.getWidth();
                            this.sideState.setState(0);
                            gestureTracker.setDragging(false);
                            this.gestureTracker.resetGesture();
                        }
                        this.leftPanel.setX(tx);
                    } else if (sideState.isState(3)) {
                        float tx = this.rightStartX + distance;
                        if (tx > this.rightPanel.getWidth()) {
                            tx = this.rightPanel.getWidth();
                            this.sideState.setState(0);
                            gestureTracker.setDragging(false);
                            this.gestureTracker.resetGesture();
                        }
                        this.rightPanel.setX(tx);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                gestureTracker.getVelocityHelper().addMovement(event);
                // Flings also when the drag never started, as long as a panel is opening, has been
                // moved off a width multiple, or canFling allows it.
                if (gestureTracker.isDragging() || canFling() || isPanelOpening() || isPanelMoved()) {
                    gestureTracker.getVelocityHelper().computeVelocity();
                    this.flingFrom((int)gestureTracker.getVelocityHelper().getXVelocity(), (int)gestureTracker.getVelocityHelper().getYVelocity());
                    postInvalidateOnAnimation();
                }
                // falls through
            case MotionEvent.ACTION_CANCEL:
                gestureTracker.setDragging(false);
                this.gestureTracker.resetGesture();
                this.gestureTracker.getVelocityHelper().release();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int pointerId = event.getPointerId(event.getActionIndex());
                this.gestureTracker.onPointerUp(pointerId);
        }
        return result;
    }

    @Override
    public void stopFling() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if(disallowIntercept) {
            gestureTracker.getVelocityHelper().release();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public int getBoundValue(int tag) {
        return 0;
    }

    protected SidePanelContainer() {
        super(null);
    }

    /**
     * AbsoluteLayout params at (0, 0) plus the panel side: 0 left, 1 top, 2 right, 3 bottom, as
     * used by both layoutPanel methods.
     */
    public static class PanelLayoutParams extends AbsoluteLayout.LayoutParams {
        public int panelSide;

        public PanelLayoutParams(int width, int height, int side) {
            super(width, height, 0, 0);
            this.panelSide = side;
        }
    }
}
