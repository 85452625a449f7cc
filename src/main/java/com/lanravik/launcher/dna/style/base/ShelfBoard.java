/*
 * Scrolls a board of cards along one axis by touch, with rubber-band resistance past the edges, a
 * fling on release and a spring back when released out of range. onTouchEvent feeds each event to
 * a velocity tracker, then routes it to the down, move, pointer-up, up and cancel handlers. Moves
 * turn per-pointer deltas, kept in the pointer SparseArrays, into scrollTo calls. Lifts hand the
 * tracker's velocity to the OverScroller, whose position computeScroll copies into the view each
 * frame. The scroller is built in onPostInit and the axis is set by setScrollType; with
 * ScrollType.BOTH there is no axis, and the scroll paths return early or throw.
 */
package com.lanravik.launcher.dna.style.base;

import ui.BoardTouchListener;
import card.Card;
import card.PageHost;

import util.DensityUtils;
import util.ViewHitUtil;

import cardregistry.CardRegistry;

import anim.Interpolators;

import com.lanravik.launcher.dna.user.AppSettings;

import scroll.ScrollType;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.view.HomePage;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;
import com.lanravik.launcher.dna.style.type.classical.view.board.view.BaseBoardLayout;

import debug.DebugConfig;
import com.lanravik.core.utils.Logger;

public abstract class ShelfBoard extends BaseBoardLayout implements PageHost, BoardTouchListener {
    /**
     * 滚动支配器
     */
    public OverScroller scroller;
    /**
     * 可以滚动的最大ScrollX、ScrollY值
     */
    public int maxScrollX, maxScrollY;

    public VelocityTracker velocityTracker;
    public ScrollType scrollType;
    /**
     * 是否水平滚动，或者上下翻页
     */
    public Boolean horizontalScroll;
    // Off while a drag holds the board: its touches are swallowed until the drag's finger lifts.
    public boolean movingEnabled = true;
    /**
     * 记录手指触摸点X坐标
     */
    public SparseArray lastXByPointer = new SparseArray<Float>(2),
    /**
     * 记录手指触摸点Y坐标
     */
    lastYByPointer = new SparseArray<Float>(2),
    /**
     * 记录手指移动的距离
     */
    totalMoveByPointer = new SparseArray<Float>(2);

    public ShelfBoard(Context context) {
        super(context);
    }

    private void recycleVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void clearPointerState() {
        lastXByPointer.clear();
        lastYByPointer.clear();
        totalMoveByPointer.clear();
    }

    /**
     * Scrolls against the finger by dl along the axis, damped past the edges. scrollBy is how far
     * currentScroll lies beyond the range plus edge slop, and the coefficient is slop/4 over that.
     * With width 1080 (slop 54), being 54 px past the slop gives 0.25, so a 40 px drag moves 10
     * px; inside the slop nothing is damped.
     */
    private void applyScrollDelta(int currentScroll, float dl) {
        if (null == horizontalScroll) return;
        int scrollBy = getOutOfRangeDistance(currentScroll
                , horizontalScroll ? getMinScrollX() : getMinScrollY()
                , horizontalScroll ? getMaxScrollX() : getMaxScrollY(), getEdgeSlop());
        // 超出边界时减弱滚动幅度
        float scrollCoeff = 1.0f;
        if (scrollBy != 0) {
            scrollCoeff = Math.min(1.0f, getEdgeSlop() * 0.25f / (scrollBy * 1.0f));
        }
        // Subtracted because content follows the finger: dragging right (positive dl) lowers
        // scrollX.
        currentScroll -= (int) (dl * scrollCoeff);
        if (scrollType == ScrollType.HORIZONTALLY) {
            scrollTo(currentScroll, 0);
        } else if (scrollType == ScrollType.VERTICALLY) {
            scrollTo(0, currentScroll);
        } else {
            throw new RuntimeException("todo");
        }
    }

    /**
     * Returns 0 inside [min - slop, max + slop], otherwise the distance to whichever extended
     * bound is crossed.
     */
    private int getOutOfRangeDistance(int current, int min, int max, int slop) {
        int ox = 0;
        if ((min - slop) <= current && current <= (max + slop)) {
            ox = 0;
        } else if (current < min) {
            ox = Math.abs(current - (min - slop));
        } else {
            ox = Math.abs(current - (max + slop));
        }
        return ox;
    }

    /**
     * Both X bounds throw when horizontalScroll is null; on a vertical board the X range collapses
     * to 0.
     */
    private int getMinScrollX() {
        if (null == horizontalScroll) throw new RuntimeException("todo");
        return horizontalScroll ? (App.getInstance().isRtl() ? 0 : -maxScrollX) : 0;
    }

    private int getMaxScrollX() {
        if (null == horizontalScroll) throw new RuntimeException("todo");
        return horizontalScroll ? (App.getInstance().isRtl() ? maxScrollX : 0) : 0;
    }

    public int getMinScrollY() {
        return 0;
    }

    public int getMaxScrollY() {
        if (null == horizontalScroll) throw new RuntimeException("todo");
        return horizontalScroll ? 0 : maxScrollY;
    }

    /**
     * Measures each pointer's step since its previous event along the active axis, then sums the
     * largest forward step and the largest backward step. Fingers moving the same way count once,
     * and opposite moves cancel: +12 and -5 give 7. A pointer's first move only records its
     * position.
     */
    @Override
    public void onTouchMove(MotionEvent event) {
        float maxDelta = 0, minDelta = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            int id = event.getPointerId(i);
            // Once moved is set, the pointer whose id AppSettings holds is left out of both
            // tracking and scrolling.
            if (moved && id == AppSettings.getInstance().getPointerId()) continue;
            float x = event.getX(i);
            Float rx = (Float) lastXByPointer.get(id);
            // append stores the new position as the baseline for this pointer's next step.
            lastXByPointer.append(id, x);
            float y = event.getY(i);
            Float ry = (Float) lastYByPointer.get(id);
            lastYByPointer.append(id, y);
            if (null != rx && null != ry) {
                float ddx = x - rx;
                float ddy = y - ry;
                Float tm = (Float) totalMoveByPointer.get(id);
                if (null == tm) tm = 0f;
                // Adds the mean of |ddx| and |ddy|: a step of (6, -2) adds 4.
                tm += (Math.abs(ddx) + Math.abs(ddy)) / 2.0f;
                totalMoveByPointer.append(id, tm);
                if (scrollType == ScrollType.HORIZONTALLY) {
                    if (ddx != 0) {
                        if (ddx < 0) minDelta = Math.min(minDelta, ddx);
                        else maxDelta = Math.max(maxDelta, ddx);
                    }
                } else if (scrollType == ScrollType.VERTICALLY) {
                    if (ddy != 0) {
                        if (ddy < 0) minDelta = Math.min(minDelta, ddy);
                        else maxDelta = Math.max(maxDelta, ddy);
                    }
                } else {
                    throw new RuntimeException("todo");
                }
            }
        }
        // A finger moving the board stops any running fling or spring back.
        if (maxDelta + minDelta != 0 && !scroller.isFinished()) scroller.forceFinished(true);
        int currentScroll;
        if (scrollType == ScrollType.HORIZONTALLY) {
            currentScroll = getScrollX();
        } else if (scrollType == ScrollType.VERTICALLY) {
            currentScroll = getScrollY();
        } else {
            throw new RuntimeException("todo");
        }
        applyScrollDelta(currentScroll, maxDelta + minDelta);
    }

    /**
     * Velocity is in px per second and is negated because scroll runs against the finger. Inside
     * the range it flings with up to 30 dp of overscroll on the active axis; outside, it springs
     * back to the nearest bound. Nothing happens when there is no axis or no tracker.
     */
    public final void flingOrSpringBack(int pointerId) {
        if (null == horizontalScroll || null == velocityTracker) {
            if (DebugConfig.DEBUG)
                Logger.debug("--GlanceBoard", "onMotionActionUp " + (null == horizontalScroll) + " " + (null == velocityTracker));
            return;
        }
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        velocityTracker.computeCurrentVelocity(1000);
        if (horizontalScroll) {
            float velocity = velocityTracker.getXVelocity(pointerId);
            int startX = getScrollX();
            if (getMinScrollX() <= startX && startX <= getMaxScrollX()) {
                scroller.fling(startX, 0
                        , -(int) (velocity)
                        , 0, getMinScrollX(), getMaxScrollX(), 0, 0, DensityUtils.dpToPx(30f)
                        , 0);
            } else {
                scroller.springBack(startX, 0, getMinScrollX(), getMaxScrollX(), getMinScrollY(), getMaxScrollY());
            }
        } else {
            float velocity = velocityTracker.getYVelocity(pointerId);
            int startY = getScrollY();
            if (getMinScrollY() <= startY && startY <= getMaxScrollY()) {
                scroller.fling(0, getScrollY()
                        , 0, -(int) (velocity), 0, 0, getMinScrollY(), getMaxScrollY(), 0
                        , DensityUtils.dpToPx(30.0f));
            } else {
                scroller.springBack(0, startY, getMinScrollX(), getMaxScrollX(), getMinScrollY(), getMaxScrollY());
            }
        }
        // Starts the frame loop in which computeScroll advances the scroller.
        invalidate();
    }

    @Override
    public int getBoardWidth() {
        return getWidth();
    }

    @Override
    public int getCellHeight() {
        PageInfo.PageCore c = getPageInfo().core;
        // Divides by the page's row count, which throws ArithmeticException when that count is 0.
        return getBoardHeight() / c.row;
    }

    @Override
    public int getBoardHeight() {
        return getHeight();
    }

    @Override
    public float getBoardY() {
        return getY();
    }

    @Override
    public boolean canScrollDown() {
        // Horizontal boards always report true; types other than vertical throw.
        if (isHorizontal()) return true;
        if (!isVertical()) throw new RuntimeException("unknown");
        return getScrollY() < maxScrollY;
    }

    @Override
    public void onPointerDown(MotionEvent event) {
        // Records the new finger's position so that its first move yields a real step, and stops
        // any fling in flight.
        int id = event.getActionIndex();
        int pointerId = event.getPointerId(id);
        lastXByPointer.append(pointerId, event.getX(id));
        lastYByPointer.append(pointerId, event.getY(id));
        if (!scroller.isFinished()) scroller.forceFinished(true);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (null == horizontalScroll) return;
        // While the scroller runs, its position is copied onto the active axis and the view is
        // invalidated, so the next frame calls this again.
        boolean stillRun = scroller.computeScrollOffset();
        if (stillRun) {
            if (horizontalScroll) {
                scrollTo(scroller.getCurrX(), 0);
            } else {
                scrollTo(0, scroller.getCurrY());
            }
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG)
            Logger.debug("--GlanceBoard", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        return super.dispatchTouchEvent(ev);
    }

    public int getEdgeSlop() {
        // One twentieth of the width, used for both axes: 1080 px gives 54.
        return getWidth() / 20;
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        // Flings first, while the tracker still holds this gesture's velocity, then drops all
        // pointer state and the tracker.
        flingOrSpringBack(event.getPointerId(event.getActionIndex()));
        clearPointerState();
        recycleVelocityTracker();
    }

    /**
     * Visits only direct children that are Cards; a null visitor is ignored.
     */
    public void forEachItemView(CardRegistry.Visitor itemViewWalker) {
        if (null == itemViewWalker) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Card) {
                itemViewWalker.visit(((Card) child));
            }
        }
    }

    @Override
    public boolean isDock() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG)
            Logger.debug("--GlanceBoard", "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG)
            Logger.debug("--GlanceBoard", "打印事件 - onTouchEvent" + MotionEvent.actionToString(event.getAction()));
        int action = event.getActionMasked();
        // While moving is disabled, events are swallowed. Moving is re-enabled on ACTION_UP,
        // ACTION_CANCEL or when a non-drag pointer lifts.
        if (!movingEnabled) {
            // A final lift ends the whole gesture, so pointer history and the tracker are dropped
            // as in a normal up.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                movingEnabled = true;
                clearPointerState();
                recycleVelocityTracker();
            } else if (action == MotionEvent.ACTION_POINTER_UP) {
                int id = event.getActionIndex();
                id = event.getPointerId(id);
                // Only the lift of a pointer other than the one AppSettings holds re-enables
                // moving; this event is still swallowed.
                if (id != AppSettings.getInstance().getPointerId()) {
                    movingEnabled = true;
                }
            }
            return true;
        }
        // The tracker gets every event, down included, before dispatch, so a later fling sees the
        // whole gesture.
        velocityTracker = ViewHitUtil.trackVelocity(event, velocityTracker);
        if (action == MotionEvent.ACTION_DOWN) {
            onTouchDown(event);
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            onPointerDown(event);
        } else if (action == MotionEvent.ACTION_MOVE) {
            onTouchMove(event);
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            onPointerUp(event);
        } else if (action == MotionEvent.ACTION_UP) {
            onTouchUp(event);
        } else {
            // Any other masked action, ACTION_CANCEL included, ends the gesture through
            // onTouchCancel.
            onTouchCancel(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean shouldInterceptAt(float dx, float dy) {
        return false;
    }

    @Override
    public int getCellWidth() {
        PageInfo.PageCore c = getPageInfo().core;
        return getBoardWidth() / c.col;
    }

    @Override
    public void onPointerUp(MotionEvent event) {
        // Flings with the lifting pointer's velocity but keeps pointer state and the tracker,
        // since other fingers remain down.
        flingOrSpringBack(event.getPointerId(event.getActionIndex()));
    }

    @Override
    public void onTouchCancel(MotionEvent event) {
        // Treated exactly as an up, so a cancelled gesture still flings or springs back.
        onTouchUp(event);
    }

    @Override
    public void onTouchDown(MotionEvent event) {
    }

    @Override
    public void onPostInit() {
        // Touch handlers and computeScroll use scroller without a null check, so this must run
        // before them.
        scroller = new OverScroller(getContext(), Interpolators.SCROLL);
    }

    /**
     * BOTH leaves horizontalScroll null: the X bounds then throw, while flings and scroller-driven
     * scrolling do nothing. Any other type throws.
     */
    public void setScrollType(ScrollType type) {
        scrollType = type;
        if (type == ScrollType.HORIZONTALLY) {
            horizontalScroll = Boolean.TRUE;
        } else if (type == ScrollType.VERTICALLY) {
            horizontalScroll = Boolean.FALSE;
        } else if (type == ScrollType.BOTH) {
            horizontalScroll = null;
        } else {
            throw new RuntimeException("todo");
        }
    }

    @Override
    public ViewGroup asViewGroup() {
        return this;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void attachItemView(View child, FrameLayout.LayoutParams lp) {
        addView(child, lp);
    }

    @Override
    public void initData2() {
    }

    @Override
    public boolean canScrollUp() {
        if (isHorizontal()) return true;
        if (!isVertical()) throw new RuntimeException("unknown");
        // A vertical board can scroll up while scrollY is above its minimum of 0.
        return getScrollY() > 0;
    }

    @Override
    public void onTouchStart() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    @Override
    public boolean isScrollable() {
        return true;
    }

    @Override
    public abstract View.OnClickListener getOnClickListener();

    @Override
    public abstract View.OnLongClickListener getOnLongClickListener();

    @Override
    public abstract PageInfo getPageInfo();

    @Override
    public abstract void setOnCardListener(HomePage.CardListener listener);

    @Override
    public abstract void setOnPageInfoListener(PageScroller.OnPageInfoListener listener);
}
