/*
 * Pages child screens horizontally: screens sit side by side, leftward from zero in RTL where
 * screen indices run 0, -1, -2, and the view scrolls by whole widths to show one screen at a time.
 * Every touch is intercepted. dispatchTouchEvent first forwards events to the current screen
 * through ScreenCallback, deliverTouchEvent records whether the screen intercepted or consumed
 * them, and determineScrollDirection then fixes the gesture as horizontal or vertical. Horizontal
 * moves scroll the pages with damped overscroll at either end and end in snapToPage and the
 * OverScroller that computeScroll steps each frame. Vertical moves drive top and bottom board
 * drags and PageTouchHelper. Panel visibility is reported to an OverScrollListener, and the
 * current index is written to a ScreenIndexModel when one is set.
 */
package com.lanravik.launcher.dna.ui.base;

import util.BitmapUtils;
import util.DensityUtils;
import utils.TouchMoveUtil;
import util.ViewHitUtil;

import anim.Interpolators;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.lanravik.launcher.dna.BaseLauncher;
import com.lanravik.launcher.dna.ui.BaseContainer;
import com.lanravik.launcher.dna.ui.ScreenLayout;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;

import workspace.OverScrollListener;
import workspace.ScreenChild;
import workspace.ScrollerCallback;

import gesture.PageTouchHelper;
import gesture.ScrollAnimator;

import debug.DebugConfig;

import gridchild.ScreenContainer;

import com.lanravik.core.utils.Logger;

public class ScrollerLayout extends ViewGroup
        implements ScrollAnimator.ScrollAnimatorListener, PageTouchHelper.TouchHelperListener,
        ScreenLayout.ScreenListener {
    /**
     * Static, so shared by every instance. swipeDistance is initialised from the density when the
     * class loads and is handed to scrollAnimator as its largest distance; snapDuration is the
     * length in milliseconds of a plain snap in scrollToIndexSmooth.
     */
    public static int swipeDistance = DensityUtils.dpToPx(370.0F),
            snapDuration = 450;
    public OverScroller overScroller;
    /**
     * Per-gesture positions keyed by pointer id: downX/downY hold where each pointer went down and
     * moveX/moveY its latest position. lastX is passed with them to TouchMoveUtil.computeDelta and
     * read by snapToPage as the release position. resetTouchState empties all five on UP or
     * CANCEL.
     */
    public SparseArray<Float> downX = new SparseArray<>(1);
    public SparseArray<Float> downY = new SparseArray<>(1);
    public SparseArray<Float> moveX = new SparseArray<>(1);
    public SparseArray<Float> moveY = new SparseArray<>(1);
    public SparseArray<Float> lastX = new SparseArray<>(1);
    /**
     * Current page. In LTR it runs 0 to count-1; in RTL it is the negated child index (0, -1, -2),
     * so screenIndex * getWidth() is the target scrollX in both directions. getCurrentChildIndex
     * turns it back into a child index.
     */
    public int screenIndex = 0;
    /**
     * The index held before the last change made by setScreenIndex, in the same signed form;
     * getLastScreenLayout reads it.
     */
    public int previousScreenIndex = 0;
    /**
     * Stays NONE until determineScrollDirection classifies the gesture, and resetTouchState sets
     * it back to NONE. The branches in dispatchTouchEvent and onTouchEvent key off this value.
     */
    public int touchMode = ScrollDetermination.SCROLL_DETERMINATION_NONE;
    public int touchSlop, pagingTouchSlop;
    public ScreenCallback screenCallback;
    public screen.ScreenIndexModel screenIndexModel;
    public OverScrollListener overScrollListener;
    public ScrollAnimator scrollAnimator;
    public ScrollerCallback scrollerCallback;
    public PageTouchHelper touchHelper;
    /**
     * Tri-state. Null means the screen has not answered yet in this gesture, so dispatchTouchEvent
     * keeps forwarding events; otherwise it holds bit 1 of the last deliverTouchEvent result.
     * isChildIntercepted reads it and treats null as false.
     */
    public Boolean childIntercepted;
    /**
     * Top and bottom of the first child, taken in layoutChildren.
     */
    public int bottomBound, topBound;
    /**
     * Set once the active pointer passes touchSlop in a horizontal gesture, and it gates the snap
     * on POINTER_UP. onTouchEvent clears it on UP and CANCEL; resetTouchState does not.
     */
    public boolean moved;
    /**
     * The single snap queued by createPageRunnable. It clears itself after running and is removed
     * when another pointer goes down.
     */
    public Runnable pendingRunnable;
    /**
     * Keeps onTouchEvent from re-posting longPressRunnable on every event; resetTouchState clears
     * it together with the posted callback.
     */
    public boolean longPressPending = false;
    public long lastDownTime;
    /**
     * Accumulated drag beyond the ends. A negative leftOverscroll or a positive rightOverscroll
     * marks a drag past that edge. onTouchEvent shows a tenth of the left and right values, and
     * the sign tests in onDragStart, onDragEnd, onTap and onSwipeOpen read them.
     */
    public float rightOverscroll, leftOverscroll, topOverscroll, bottomOverscroll;
    //--- Scrolling ---
    public int minScrollX, maxScrollX;
    /**
     * Read once at construction. It picks the sign convention of screenIndex, the child placement
     * in layoutChildren and the bound used in clampScreenIndex.
     */
    public boolean isRtl;
    /**
     * Bit 2 of the last deliverTouchEvent result. When set, onTouchEvent leaves paging alone and
     * determineScrollDirection stops classifying.
     */
    public boolean childConsumed;
    public long lastEventTime = 0;
    /**
     * The pointer whose positions drive moves and snaps. recordPointer sets it on each down,
     * POINTER_UP hands it to another finger, and resetTouchState sets it to -1.
     */
    public int activePointerId;

    /**
     * Scaled from dp by the density in the constructor. snapToPage snaps plainly below minVelocity
     * and, when timing a fling, uses at least maxVelocity as the speed.
     */
    public final int maxVelocity;
    public final int minVelocity;

    /**
     * Posted after the long-press timeout by onTouchEvent. It clicks only if the gesture is still
     * unclassified and the screen reports no active view, so a scroll that began in the meantime,
     * or a view held by the screen, turns it into a no-op.
     */
    public Runnable longPressRunnable =
            new Runnable() {
                @Override
                public void run() {
                    if (touchMode == ScrollDetermination.SCROLL_DETERMINATION_NONE && (screenCallback == null || screenCallback.getActiveView() == null)) {
                        if (DebugConfig.DEBUG) Logger.log("performLongClickRunnable");
                        performLongClick();
                    }

                }
            };

    /**
     * Values of touchMode.
     */
    private static final class ScrollDetermination {
        static final int SCROLL_DETERMINATION_NONE = 0;
        static final int SCROLL_DETERMINATION_HORIZONTAL = 1;
        static final int SCROLL_DETERMINATION_VERTICAL = 2;
    }

    /**
     * Receiver set through setIScreenInfo. deliverTouchEvent forwards touch events through
     * dispatchToScreen and reads its int result as bit flags. getActiveView gates the long press
     * and the UP-to-CANCEL swap, setScreenIndex fires onScreenIndexChanged, and onTouchEvent fires
     * onScreenTap for a short tap.
     */
    public interface ScreenCallback {
        int dispatchToScreen(MotionEvent event);

        View getActiveView();

        void onScreenIndexChanged(int newIndex, int oldIndex);

        void onScreenTap(MotionEvent ev, float x, float y);
    }

    public ScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs the settle animations; computeScroll reads its position each frame.
        overScroller = new OverScroller(context, Interpolators.SCROLL);
        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        pagingTouchSlop = viewConfig.getScaledPagingTouchSlop();
        touchSlop = viewConfig.getScaledTouchSlop();

        // Release thresholds for the animator: a quarter of the current width as the distance (270
        // for a width of 1080), minVelocity as the speed and swipeDistance as the largest
        // distance. They are read at call time, so they follow changes in width.
        scrollAnimator = new ScrollAnimator(this) {
            @Override
            public int getDistanceThreshold() {
                return ScrollerLayout.this.getWidth() / 4;
            }

            @Override
            public int getVelocityThreshold() {
                return minVelocity;
            }

            public int getMaxDistance() {
                return swipeDistance;
            }
        };
        // The view's layout direction follows the locale, while isRtl, which drives all index math
        // here, comes from BitmapUtils.isRtl.
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        isRtl = BitmapUtils.isRtl();
        // A density of 3 gives a maxVelocity of 4500 and a minVelocity of 750.
        this.maxVelocity = (int) (1500 * getResources().getDisplayMetrics().density);
        this.minVelocity = (int) (250 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sizes this view from the specs. Each screen is then measured against the same
        // specs, so a MATCH_PARENT screen takes the size the specs allow.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureScreens(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The passed bounds are ignored; pages are placed relative to this view's own origin.
        layoutChildren();
    }

    public final void measureScreens(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Returns the topmost visible ScreenContainer of the current screen under (x, y). It returns
     * null when there is no current screen or nothing is hit. Children are walked from last to
     * first, so the one drawn on top wins.
     */
    public View findViewAt(float x, float y) {
        float[] point = ViewHitUtil.obtainPoint();
        BaseContainer vg = getCurrentScreenLayout();
        if (vg == null) {
            return null;
        }
        int count = vg.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            View c = vg.getChildAt(i);
            if (c.getVisibility() != View.GONE && c instanceof ScreenContainer) {
                point[0] = x;
                point[1] = y;
                point[0] += getHorizontalOffset(c);
                point[1] += getVerticalOffset(c);
                if (ViewHitUtil.hitTest(c, point[0], point[1])) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Reuses the queued runnable if one exists. The pointer captured by the first call therefore
     * wins until that runnable runs and clears pendingRunnable.
     */
    public final Runnable createPageRunnable(final int pointer) {
        if (pendingRunnable == null) {
            pendingRunnable =
                    new Runnable() {
                        @Override
                        public void run() {
                            snapToPage(pointer);
                            pendingRunnable = null;
                        }
                    };
        }
        return pendingRunnable;
    }

    public BaseContainer getContainerAt(int index) {
        return (BaseContainer) getChildAt(index);
    }

    /**
     * Hides the left, right, bottom and top panels in that order. Touch cancel, release, showBoard
     * and hideBoard all react this way.
     */
    public final void resetOverScroll() {
        if (overScrollListener != null) {
            overScrollListener.onLeftPanelHide();
        }
        if (overScrollListener != null) {
            overScrollListener.onRightPanelHide();
        }
        if (overScrollListener != null) {
            overScrollListener.onBottomBoardHide();
        }
        if (overScrollListener != null) {
            overScrollListener.onTopBoardHide();
        }
    }

    /**
     * Null counts as false.
     */
    public final boolean isChildIntercepted() {
        return childIntercepted != null && childIntercepted;
    }

    /**
     * True only at exact equality. For example, with three LTR screens 1080 wide, the left edge is
     * scrollX 0 and the right edge is scrollX 2160, since 2160 + 1080 = 3240.
     */
    public boolean isAtLeftEdge() {
        return minScrollX == getScrollX();
    }

    public boolean isAtRightEdge() {
        return maxScrollX == getScrollX() + getWidth();
    }

    /**
     * This method and onBoardChanged both report onIdle to the listener.
     */
    @Override
    public void settle() {
        if (overScrollListener != null) {
            overScrollListener.onIdle();
        }
    }

    // Limits the index to the screens covered by the current scroll range; RTL indices are not positive
    public final int clampScreenIndex(int index) {
        // With three screens 1080 wide, LTR has maxScrollX 3240, which gives an upper bound of
        // 3240/1080 - 1 = 2, so 5 becomes 2 and -1 becomes 0. RTL has minScrollX -2160, which
        // gives a lower bound of -2, so -5 becomes -2 and 1 becomes 0. Before the first layout,
        // when the width or the bound is 0, every index clamps to 0.
        if (isRtl) {
            int min = Math.min(index, 0);
            int max = Math.max(minScrollX < 0 && getWidth() > 0 ? minScrollX / getWidth() : 0, min);
            return max;
        } else {
            int max = Math.max(0, index);
            int min = Math.min(max, maxScrollX > 0 && getWidth() > 0 ? maxScrollX / getWidth() - 1 : 0);
            return min;
        }
    }

    /**
     * Tells every ScreenChild from changedIndex onward that its index is i - 1. Callers run it
     * before removing the child at changedIndex, so the screens after it learn their shifted
     * positions. Both directions walk the same child order.
     */
    public final void updateChildIndices(int changedIndex) {
        if (isRtl) {
            for (int i = changedIndex; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ScreenChild) {
                    ((ScreenChild) getChildAt(i)).onScreenIndexRefresh(i - 1);
                }
            }
        } else {
            for (int i = changedIndex; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ScreenChild) {
                    ((ScreenChild) getChildAt(i)).onScreenIndexRefresh(i - 1);
                }
            }
        }
    }

    /**
     * Re-applies the current index, so the model receives it if its value differs.
     */
    public void refreshScreenIndex() {
        updateScreenIndex(screenIndex);
    }

    /**
     * Clamps and applies id through setScreenIndex. It then writes the resulting screenIndex to
     * the model only when the stored value is null or different, so a repeated value is not set
     * again. Without a model, only the view state changes.
     */
    public void updateScreenIndex(int id) {
        setScreenIndex(id);
        if (screenIndexModel != null) {
            Integer value = screenIndexModel.getIndexData().getValue();
            if (value == null || value != screenIndex) {
                screenIndexModel.getIndexData().setValue(screenIndex);
            }
        }
    }

    /**
     * Makes the pointer at pointerIndex active and seeds its down, move and last positions with
     * the same point, so the first move measures from zero.
     */
    public final void recordPointer(MotionEvent ev, int pointerIndex) {
        activePointerId = ev.getPointerId(pointerIndex);
        downX.append(activePointerId, ev.getX(pointerIndex));
        downY.append(activePointerId, ev.getY(pointerIndex));
        moveX.append(activePointerId, ev.getX(pointerIndex));
        if (DebugConfig.DEBUG)
            Logger.log("DKEWW mXMove.append(2) : activePointerId -> " + activePointerId);
        moveY.append(activePointerId, ev.getY(pointerIndex));
        lastX.append(activePointerId, ev.getX(pointerIndex));
    }

    /**
     * Ends a horizontal drag. It hands the drag span and the edge overscroll to
     * scrollAnimator.release, publishes the index, then either snaps over snapDuration or times a
     * fling from the release speed. It does nothing when the active pointer has no recorded down
     * or last X, for instance after resetTouchState.
     */
    public final void snapToPage(int pointer) {
        // 如果有向左或向右的越界, 使用对应的越界值来计算速度和距离
        float overScroll = 0;
        if (overScrollListener != null) {
            // Screen 0 looks at the left board, any other screen at the right one; the sign flips
            // when that board is not hidden.
            boolean hasMore = screenIndex == 0 ? overScrollListener.isLeftBoardHidden() : overScrollListener.isRightBoardHidden();
            overScroll = screenIndex == 0 ? this.leftOverscroll : this.rightOverscroll;
            if (!hasMore) {
                overScroll = -overScroll;
            }
        }
        if (downX.indexOfKey(activePointerId) >= 0 && lastX.indexOfKey(activePointerId) >= 0) {
            scrollAnimator.release(
                    pointer,
                    downX.get(activePointerId),
                    lastX.get(activePointerId),
                    overScroll);

            // Writes the current screenIndex to the model before the scroll starts.
            updateScreenIndex(screenIndex);
            final float velocity = scrollAnimator.getVelocityX();
            // A scroll still running would compete with the one started below, so it is stopped
            // first.
            if (!overScroller.isFinished()) {
                overScroller.abortAnimation();
            }
            // 确认是否需要抛动
            if (Math.abs(velocity) < minVelocity) {
                scrollToIndexSmooth();
            } else {
                // For a fling, the distance ranges around half a width depending on how far the
                // page sits from its target. With a width of 1080, WIDTH is 540: an offset
                // fraction of 0.5 gives a sinEase of 0 and a distance of 540, a full offset gives
                // about 540 + 126 = 666, and no offset gives about 414.
                final int WIDTH = getWidth() / 2;
                final float distance =
                        WIDTH + WIDTH * sinEase(Math.min(1.0f, 1.0f * Math.abs(screenIndex * getWidth() - getScrollX()) / (2 * WIDTH)));
                // The duration is four times the milliseconds needed to cover the distance at the
                // larger of maxVelocity and the release speed. With maxVelocity 4500 and speed
                // 3000, 540 / 4500 = 0.12, which is 120 ms, times 4 = 480 ms. At speed 9000 it
                // halves to 240 ms.
                int duration =
                        4 * Math.round(
                                Math.abs(distance / Math.max(maxVelocity, Math.abs(velocity))) * 1000.0F);
                startSmoothScroll(duration);
            }
            // 重置超出滚动距离
            rightOverscroll = leftOverscroll = 0f;
        }
    }

    /**
     * Acts only on UP or CANCEL; any other action, including POINTER_UP, changes nothing. On those
     * actions it ends the gesture: a pending vertical release goes to touchHelper, then the mode,
     * long press, pointer tables, active pointer, child answer and both helpers are reset.
     */
    public final void resetTouchState(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only a vertical gesture that the screen neither consumed nor intercepted is released
            // here.
            if (!childConsumed && !isChildIntercepted() && touchMode == ScrollDetermination.SCROLL_DETERMINATION_VERTICAL) {
                Float pointerIndexDownY = downY.get(event.getPointerId(event.getActionIndex()));
                Float pointerIndexMoveY = moveY.get(event.getPointerId(event.getActionIndex()));
                if (pointerIndexDownY != null && pointerIndexMoveY != null) {
                    touchHelper.release(pointerIndexDownY, pointerIndexMoveY);
                }
            }
            //重置滑动模式
            touchMode = ScrollDetermination.SCROLL_DETERMINATION_NONE;
            //去掉长按延时
            removeCallbacks(longPressRunnable);
            longPressPending = false;
            downX.clear();
            lastX.clear();
            moveX.clear();
            if (DebugConfig.DEBUG)
                Logger.log("DKEWW mXMove.clear()");
            moveY.clear();
            downY.clear();
            activePointerId = -1;
            // Back to null, so dispatchTouchEvent forwards the next gesture's events to the screen
            // again.
            childIntercepted = null;
            if (DebugConfig.DEBUG)
                Logger.log("scrollDetermination_X scrollDeterminationConfirmed " + 0);
            scrollAnimator.reset();
            if (touchHelper != null) {
                touchHelper.reset();
            }
        }
    }

    public int getScreenIndex() {
        return screenIndex;
    }

    /**
     * Sets the current screen.
     *
     * @param animate True to smoothly scroll
     */
    public void scrollToIndex(final int screenIndex, final boolean animate) {
        scrollByIndex(screenIndex, animate, false);
    }

    /**
     * Clamps the index and returns early when it equals the current one, unless force is set.
     * force re-aligns the scroll even when the index is already right, which resetPosition relies
     * on.
     */
    public void scrollByIndex(final int index, final boolean smooth, final boolean force) {
        if (DebugConfig.DEBUG)
            Logger.logTagged("ScrollerX", "scrollByIndex " + index);
        final int newIndex = clampScreenIndex(index);
        if (!force && this.screenIndex == newIndex) {
            return;
        }
        // setScreenIndex clamps again and fires onScreenIndexChanged.
        this.setScreenIndex(newIndex);
        if (smooth) {
            scrollToIndexSmooth();
        } else {
            scrollToIndexInstant();
        }
    }

    /** Back on the first screen at once (its screens were just built again). */
    public void resetPosition() {
        scrollByIndex(0, false, true);
    }

    @Override
    public void onBoardChanged() {
        if (overScrollListener != null) {
            overScrollListener.onIdle();
        }
    }

    /**
     * Jumps straight to screenIndex * width. A running OverScroller is force-finished first;
     * otherwise the next computeScroll would pull the view back along the old animation. Example:
     * screen 2, width 1080 and scrollX 1500 give a dx of 660, ending at 2160.
     */
    public final void scrollToIndexInstant() {
        final int dx = screenIndex * getWidth() - getScrollX();
        if (!overScroller.isFinished()) {
            overScroller.forceFinished(true);
        }
        scrollTo(getScrollX() + dx, 0);
        if (DebugConfig.DEBUG)
            Logger.log("trace_scrollByScreenIndex_INSTANT " + screenIndex);
    }

    /**
     * Builds the vertical helper for the given listener. Its distance threshold is
     * BaseLauncher.topBoardSize and its velocity threshold BaseLauncher.sideBoardSize. Until this
     * runs, touchHelper is null and determineScrollDirection never picks vertical.
     */
    public void initTouchHelper(PageTouchHelper.TouchHelperListener listener, View view) {
        this.touchHelper = new PageTouchHelper(listener) {
            @Override
            public int getDistanceThreshold() {
                return BaseLauncher.topBoardSize;
            }

            @Override
            public int getVelocityThreshold() {
                return BaseLauncher.sideBoardSize;
            }
        };
    }

    public void scrollToIndexSmooth() {
        startSmoothScroll(snapDuration);
    }

    /**
     * Animates from the current scroll to screenIndex * width over duration ms, and invalidate
     * starts the computeScroll loop. When already aligned (dx 0) there is no animation and no
     * redraw. Example: screen 1, width 1080 and scrollX 700 give a dx of 380.
     */
    public void startSmoothScroll(int duration) {
        if (DebugConfig.DEBUG)
            Logger.log("trace_scrollByScreenIndex_SMOOTH " + screenIndex);
        final int dx = screenIndex * getWidth() - getScrollX();
        if (dx == 0) {
            return;
        }
        overScroller.startScroll(getScrollX(), 0, dx, 0, duration);
        invalidate();
    }

    /**
     * Called by addScreenAt after the child is added and before the indices are refreshed; empty
     * here.
     */
    public void onChildAdded() {

    }

    /**
     * Without overscroll, picks the page from the scroll position, and Java division truncates
     * toward zero. With width 1080, LTR at scrollX 500 gives 0 + 1 = 1, while RTL at scrollX -500
     * gives 0. With overscroll, a right drag shows the right panel and any other case hides all
     * panels.
     */
    @Override
    public void onSwipeOpen() {
        if (leftOverscroll == 0 && rightOverscroll == 0) {
            if (isRtl) {
                setScreenIndex(getScrollX() / getWidth());
            } else {
                setScreenIndex(getScrollX() / getWidth() + 1);
            }
        } else {
            if (rightOverscroll > 0) {
                if (overScrollListener != null)
                    overScrollListener.onRightPanelShow();
            } else {
                resetOverScroll();
            }
        }
    }

    @Override
    public void hideBoard() {
        resetOverScroll();
    }

    /**
     * One frame of the OverScroller. Its x becomes scrollX with y kept at 0, is reported for the
     * wallpaper, and invalidate requests the next frame while the animation runs.
     */
    @Override
    public void computeScroll() {
        if (overScroller.computeScrollOffset()) {
            int x = overScroller.getCurrX();
            scrollTo(x, 0);
            if (scrollerCallback != null) {
                scrollerCallback.onWallpaperScroll(x);
            }
            invalidate();
        }
    }

    /**
     * Forwards the event to the screen while the gesture is unclassified and the screen has not
     * answered, or while a vertical gesture belongs to an intercepting screen. In that second case
     * the event stops here: touch state is reset on UP or CANCEL and onTouchEvent is skipped.
     * Otherwise super runs, and because onInterceptTouchEvent returns true the event reaches
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((childIntercepted == null && touchMode == ScrollDetermination.SCROLL_DETERMINATION_NONE)
                || (isChildIntercepted() && touchMode == ScrollDetermination.SCROLL_DETERMINATION_VERTICAL)) {
            deliverTouchEvent(-1, ev);
        }

        if (touchMode != ScrollDetermination.SCROLL_DETERMINATION_NONE) {
            if (isChildIntercepted() && touchMode == ScrollDetermination.SCROLL_DETERMINATION_VERTICAL) {
                resetTouchState(ev);
                if (DebugConfig.DEBUG)
                    Logger.log("scrollDetermination_X isChildViewIntercept");
                return true;
            }
        } else {
            // An unclassified UP is delivered to the screen here as well; deliverTouchEvent may
            // turn it into CANCEL when the active view is not a BaseScreenItemView.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                deliverTouchEvent(-1, ev);
            }
        }
        if (DebugConfig.DEBUG)
            Logger.log("trace_touch ScrollerLayout dispatchTouchEvent " + MotionEvent.actionToString(ev.getActionMasked()));
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Page choice on the opposite side from onSwipeOpen. LTR uses scrollX / width (500 gives 0)
     * and RTL subtracts one (-500 gives -1). With overscroll, a left drag shows the left panel and
     * anything else hides all panels.
     */
    @Override
    public void onDragEnd() {
        if (leftOverscroll == 0 && rightOverscroll == 0) {
            if (isRtl) {
                setScreenIndex(getScrollX() / getWidth() - 1);
            } else {
                setScreenIndex(getScrollX() / getWidth());
            }
        } else {
            if (leftOverscroll < 0) {
                if (overScrollListener != null)
                    overScrollListener.onLeftPanelShow();
            } else {
                resetOverScroll();
            }
        }
    }

    @Override
    public void showBoard() {
        resetOverScroll();
    }

    /**
     * Child at the current index; ViewGroup.getChildAt returns null when the index is out of
     * range, for example with no screens.
     */
    public BaseContainer getCurrentScreenLayout() {
        return (BaseContainer) getChildAt(getCurrentChildIndex());
    }

    /**
     * Child at previousScreenIndex, cast to ScreenLayout, so that child has to be a ScreenLayout.
     */
    public ScreenLayout getLastScreenLayout() {
        return (ScreenLayout) getChildAt(isRtl ? -previousScreenIndex : previousScreenIndex);
    }

    /**
     * The next child in child order. In RTL this is also the next page, since child i is placed at
     * -i widths.
     */
    public BaseContainer getNextScreenLayout() {
        return (BaseContainer) getChildAt(getCurrentChildIndex() + 1);
    }

    /**
     * A right overscroll shows the right panel and a left overscroll hides the left one. Otherwise
     * the page is chosen as in onSwipeOpen.
     */
    @Override
    public void onTap() {
        if (rightOverscroll > 0) {
            if (overScrollListener != null)
                overScrollListener.onRightPanelShow();
        } else {
            if (leftOverscroll < 0) {
                if (overScrollListener != null)
                    overScrollListener.onLeftPanelHide();
            } else {
                if (isRtl) {
                    setScreenIndex(getScrollX() / getWidth());
                } else {
                    setScreenIndex(getScrollX() / getWidth() + 1);
                }
            }
        }
    }

    /**
     * A left overscroll shows the left panel and a right overscroll hides the right one. Otherwise
     * the page is chosen as in onDragEnd.
     */
    @Override
    public void onDragStart() {
        if (leftOverscroll < 0) {
            if (overScrollListener != null)
                overScrollListener.onLeftPanelShow();
        } else {
            if (rightOverscroll > 0) {
                if (overScrollListener != null)
                    overScrollListener.onRightPanelHide();
            } else {
                if (isRtl) {
                    setScreenIndex(getScrollX() / getWidth() - 1);
                } else {
                    setScreenIndex(getScrollX() / getWidth());
                }
            }
        }
    }

    /**
     * Adds an item to the view.
     *
     * @param container The BaseContainer to add
     */
    public void addScreen(final BaseContainer container, int screenIndex) {
        // Screens added this way fill the page in both directions, so every screen measures to the
        // same size and they tile edge to edge in layoutChildren.
        addScreenAt(container,
                screenIndex,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This method and onFling report onPageIdle.
     */
    @Override
    public void onEdgeReached() {
        if (overScrollListener != null)
            overScrollListener.onPageIdle();
    }

    /**
     * Clamps the index into 0..count: with 3 screens, 7 becomes 3 (append) and -2 becomes 0. It
     * then adds the view and gives each child from there its child index through
     * onScreenIndexRefresh. Those children are cast to ScreenChild without a check, so every
     * screen has to implement it.
     */
    public void addScreenAt(BaseContainer container, int index, ViewGroup.LayoutParams params) {
        final int screenCount = getChildCount();
        // Sanitize the index
        int sanitizedIndex = Math.min(screenCount, Math.max(0, index));
        if (DebugConfig.DEBUG)
            Logger.log("Debug_Screen ADD screenIndex :" + sanitizedIndex + " child : " + container.hashCode());
        addViewAt(container, sanitizedIndex, params);
        onChildAdded();
        if (isRtl) {
            for (int i = sanitizedIndex; i < getChildCount(); i++) {
                ((ScreenChild) getChildAt(i)).onScreenIndexRefresh(i);
            }
        } else {
            for (int i = sanitizedIndex; i < getChildCount(); i++) {
                ((ScreenChild) getChildAt(i)).onScreenIndexRefresh(i);
            }
        }
    }

    @Override
    public void onTouchCancel() {
        resetOverScroll();
    }

    public void addViewAt(View view, int index, ViewGroup.LayoutParams params) {
        addView(view, index, params);
    }

    /**
     * The child's scroll minus its position minus this layout's position. With the child at x 100,
     * no scroll and this layout at x 0, the offset is -100, so findViewAt turns a point at x 150
     * into 50.
     */
    public float getHorizontalOffset(View view) {
        return view.getScrollX() - view.getX() - getX();
    }

    public float getVerticalOffset(View view) {
        return view.getScrollY() - view.getY() - getY();
    }

    /**
     * Every event comes to onTouchEvent. The screens still receive events through
     * deliverTouchEvent, called from dispatchTouchEvent and determineScrollDirection.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Announces the shifted indices and removes the current child. If the index now points past
     * the end, it moves to the last screen, writes that to the model, which must be set, and jumps
     * there. Example: on index 2 of three screens, removal leaves two, so the index becomes 1. The
     * clamp still uses the bounds from the last layout.
     */
    public void removeCurrentScreen() {
        updateChildIndices(getCurrentChildIndex());
        removeView(getChildAt(getCurrentChildIndex()));
        if (getCurrentChildIndex() >= getChildCount()) {
            setScreenIndex(isRtl ? -(getChildCount() - 1) : getChildCount() - 1);
            screenIndexModel.getIndexData().setValue(screenIndex);
            scrollToIndexInstant();
        }
    }

    /**
     * index is a child index in both directions. In RTL it is compared with the negated
     * screenIndex, so removing child 2 while on screen -2 takes the current-screen path.
     */
    public void removeScreen(int index) {
        if (isRtl) {
            if (-index == screenIndex) {
                removeCurrentScreen();
            } else {
                removeScreenView(index);
            }
        } else {
            if (index == screenIndex) {
                removeCurrentScreen();
            } else {
                removeScreenView(index);
            }
        }
    }

    /**
     * Removes a screen other than the current one, leaving screenIndex and the scroll unchanged.
     */
    public final void removeScreenView(int index) {
        updateChildIndices(index);
        removeView(getChildAt(index));
    }

    public void setIScreenInfo(ScreenCallback callback) {
        this.screenCallback = callback;
    }

    public void setOverScrollerCallback(OverScrollListener listener) {
        this.overScrollListener = listener;
    }

    /**
     * Clamps first. An unchanged clamped index returns without touching previousScreenIndex or
     * calling back. Otherwise the old value moves to previousScreenIndex and onScreenIndexChanged
     * receives the new and the old index. It neither scrolls nor updates the model.
     */
    public void setScreenIndex(int screenIndex) {
        if (DebugConfig.DEBUG)
            Logger.logTagged("ScrollerX", "setScreenIndex " + screenIndex);
        int limitScreenIndex = clampScreenIndex(screenIndex);
        if (DebugConfig.DEBUG)
            Logger.logTagged("ScrollerX", "setScreenIndex-limitScreenIndex " + limitScreenIndex);
        if (this.screenIndex == limitScreenIndex) {
            return;
        }
        previousScreenIndex = this.screenIndex;
        this.screenIndex = limitScreenIndex;
        if (screenCallback != null) {
            screenCallback.onScreenIndexChanged(this.screenIndex, previousScreenIndex);
        }
    }

    public void setScreenIndexModel(screen.ScreenIndexModel screenIndexModel) {
        this.screenIndexModel = screenIndexModel;
    }

    public void setScroller(ScrollerCallback scrollerCallback) {
        this.scrollerCallback = scrollerCallback;
    }

    // Result bit 1: the child intercepts the gesture, bit 2: the child consumed it
    public final int deliverTouchEvent(int override,
                                       MotionEvent event) {
        // screenCallback is called without a null check, so setIScreenInfo must have set it before
        // touches arrive.
        int consume;
        // A non-negative override changes the action only for the screen's call; the original
        // action is put back so this view's own handling sees it unchanged.
        // determineScrollDirection passes ACTION_CANCEL here to take the gesture from the screen.
        if (override > -1) {
            int action = event.getAction();
            event.setAction(override);
            consume = screenCallback.dispatchToScreen(event);
            if (DebugConfig.DEBUG)
                Logger.log("deliverTouchEvent 1 " + MotionEvent.actionToString(event.getActionMasked()));
            event.setAction(action);
        } else {
            // An UP reaches the screen as CANCEL unless the active view is a BaseScreenItemView,
            // so only such a view sees the real UP. The action is restored to UP afterwards.
            if (event.getAction() == MotionEvent.ACTION_UP && !(screenCallback.getActiveView() instanceof BaseScreenItemView)) {
                event.setAction(MotionEvent.ACTION_CANCEL);
                consume = screenCallback.dispatchToScreen(event);
                if (DebugConfig.DEBUG)
                    Logger.log("deliverTouchEvent 2 " + MotionEvent.actionToString(event.getActionMasked()));
                event.setAction(MotionEvent.ACTION_UP);
            } else {
                consume = screenCallback.dispatchToScreen(event);
                if (DebugConfig.DEBUG)
                    Logger.log("deliverTouchEvent 3 " + MotionEvent.actionToString(event.getActionMasked()));

            }
        }
        // Both flags are overwritten on every delivery: a result of 3 sets both, 2 sets only
        // childConsumed, and 0 clears both.
        childIntercepted =
                (consume & 1) == 1;
        childConsumed =
                (consume & 2) == 2;
        return consume;
    }

    /**
     * Feeds the animator and the vertical helper, and classifies the gesture. It then handles
     * horizontal paging unless the screen consumed the gesture, otherwise taps and long presses or
     * vertical board drags. Every path returns true except an in-range horizontal move, which
     * returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        if (DebugConfig.DEBUG)
            Logger.log("EVENT_FLOW ScrollerLayout onTouchEvent " + MotionEvent.actionToString(ev.getActionMasked()) + " " + (System.currentTimeMillis() - lastEventTime) + "");

        lastEventTime = System.currentTimeMillis();
        scrollAnimator.onTouch(ev);
        if (touchHelper != null) {
            touchHelper.onTouch(ev);
        }
        determineScrollDirection(ev);
        if (!childConsumed && touchMode == ScrollDetermination.SCROLL_DETERMINATION_HORIZONTAL) {
            int index;
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_DOWN:
                    // On DOWN, the starting overscroll is derived from the boards' offsets.
                    // leftOverscroll = -leftOffset - width, so with width 1080 a left offset of
                    // -1080 gives 0; rightOverscroll = width - rightOffset, so a right offset of
                    // 1080 gives 0. The same math sets top and bottom from the height, and each
                    // value is pushed to the listener with a move of zero.
                    if (action == MotionEvent.ACTION_DOWN) {
                        if (overScrollListener != null) {
                            leftOverscroll = -overScrollListener.getLeftBoardOffset() - getWidth();
                            overScrollListener.onLeftBoardDrag(0, leftOverscroll);
                            rightOverscroll = getWidth() - overScrollListener.getRightBoardOffset();
                            overScrollListener.onRightBoardDrag(0, rightOverscroll);
                            topOverscroll = -overScrollListener.getTopBoardOffset() - getHeight();
                            overScrollListener.onTopBoardDrag(0, topOverscroll);
                            bottomOverscroll = getHeight() - overScrollListener.getBottomBoardOffset();
                            overScrollListener.onBottomBoardDrag(0, bottomOverscroll);
                        }
                    }
                    // A new finger cancels a snap queued by an earlier POINTER_UP and then becomes
                    // the active pointer.
                    if (pendingRunnable != null && ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                        removeCallbacks(pendingRunnable);
                        pendingRunnable = null;
                    }
                    recordPointer(ev, ev.getActionMasked() == MotionEvent.ACTION_DOWN ? 0 : ev.getActionIndex());
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    final long start = System.currentTimeMillis();
                    // move is the step computed by TouchMoveUtil.computeDelta from the pointer
                    // tables.
                    float move = TouchMoveUtil.computeDelta(touchMode, ev, moveX, lastX, moveY);
                    if (DebugConfig.DEBUG)
                        Logger.log("LOCK_ScrollerLayout_onPointerMoved|||||||     " + (System.currentTimeMillis() - start));

                    if (!moved) {
                        if (DebugConfig.DEBUG)
                            Logger.log("DKEWW  mXMove.get activePointerId -> " + activePointerId);
                        // moved becomes true once the active pointer passes touchSlop on x, or on
                        // y unless the gesture is vertical.
                        moved = Math.abs(moveX.get(activePointerId) - downX.get(activePointerId)) > touchSlop;
                        if (!moved) {
                            boolean verticalEventHandled = touchMode != ScrollDetermination.SCROLL_DETERMINATION_VERTICAL;
                            moved = verticalEventHandled
                                    && Math.abs(moveY.get(activePointerId) - downY.get(activePointerId)) > touchSlop;
                            if (DebugConfig.DEBUG) {
                                Logger.log("ScrollerLayout_onPointerMoved " +
                                        "mYMove.get(activePointerId) : " + moveY.get(activePointerId) + "  mYDown.get(activePointerId) : " + downY.get(activePointerId) +
                                        "   offset : " + Math.abs(moveY.get(activePointerId) - downY.get(activePointerId)) + Math.abs(moveY.get(activePointerId) - downY.get(activePointerId)));
                            }
                        }
                    }
                    if (DebugConfig.DEBUG) {
                        Logger.log("ScrollerLayout_onPointerMoved_x onPointerMoved : " + moved);
                    }
                    if (touchMode == ScrollDetermination.SCROLL_DETERMINATION_HORIZONTAL) {
                        if (scrollerCallback != null) {
                            scrollerCallback.onWallpaperScroll(getScrollX());
                        }
                        // Past the left end, or when already overscrolled, the move is added to
                        // leftOverscroll and only a tenth of it is shown: leftOverscroll -300
                        // scrolls to minScrollX - 30. The cast applies before the division, so
                        // -305.7 gives -30.
                        if ((leftOverscroll < 0) || (getScrollX() + move < minScrollX)) {
                            leftOverscroll += move;
                            scrollTo(minScrollX + (int) leftOverscroll / 10, 0);
                            if (overScrollListener != null) overScrollListener.onLeftBoardDrag(move, leftOverscroll);
                            return true;
                        } else if ((rightOverscroll > 0)
                                || (getScrollX() + getWidth() + move > maxScrollX)) {
                            // The right side uses the same damping: a rightOverscroll of 300 puts
                            // the page 30 past maxScrollX - width.
                            rightOverscroll += move;
                            scrollTo(maxScrollX - getWidth() + (int) rightOverscroll / 10, 0);
                            if (overScrollListener != null) overScrollListener.onRightBoardDrag(move, rightOverscroll);
                            return true;
                        } else {
                            // Within range, any stored overscroll is dropped and the page follows
                            // the finger one to one.
                            rightOverscroll = leftOverscroll = 0;
                            this.scrollBy((int) (move), 0);
                            return false;
                        }
                    } else if (touchMode == ScrollDetermination.SCROLL_DETERMINATION_VERTICAL) {
                        if (getScrollY() > 0) {
                            if (overScrollListener != null) {
                                overScrollListener.onTopBoardDrag(0, rightOverscroll);
                                return true;
                            }
                        } else {
                            if (overScrollListener != null) {
                                overScrollListener.onBottomBoardDrag(0, bottomOverscroll);
                                return true;
                            }
                        }
                    }
                    resetTouchState(ev);
                    return true;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // The lifting pointer's move and last positions are dropped; its down position
                    // stays until the gesture ends.
                    index = ev.getActionIndex();
                    final int pointer = ev.getPointerId(index);
                    moveX.remove(pointer);
                    moveY.remove(pointer);
                    lastX.remove(pointer);
                    // When the active finger lifts, index 0 hands over to index 1 and any other
                    // index hands over to index 0.
                    if (pointer == activePointerId) {
                        // Pick a new pointer to pick up the slack.
                        int newIndex = index == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newIndex);
                    }
                    if (moved) {
                        // The release speed of the lifting pointer, computed with 1000 as the time
                        // base. Under 100 the snap is delayed by 350 ms, during which a new
                        // POINTER_DOWN can cancel it; otherwise it is posted at once.
                        float velocity = scrollAnimator.computeVelocity(1000, pointer);
                        if (Math.abs(velocity) < 100) {
                            removeCallbacks(pendingRunnable);
                            postDelayed(createPageRunnable(pointer), 350);
                        } else {
                            post(createPageRunnable(pointer));
                        }
                    }
                    // resetTouchState ignores POINTER_UP, so the remaining pointers keep their
                    // state.
                    resetTouchState(ev);
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    // snapToPage reads the pointer tables before resetTouchState clears them, so
                    // this order matters.
                    snapToPage(activePointerId);
                    moved = false;
                    resetTouchState(ev);
                    return true;
                default:
                    if (action == MotionEvent.ACTION_CANCEL) {
                        moved = false;
                    }
                    resetTouchState(ev);
                    return true;
            }
        }
        // Reached when the screen consumed or intercepted the gesture, or when it is not vertical.
        // DOWN stores the time and the pointer; an UP within the jump tap timeout is reported as a
        // tap with raw screen coordinates.
        if (childConsumed || isChildIntercepted() || touchMode != ScrollDetermination.SCROLL_DETERMINATION_VERTICAL) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastDownTime = System.currentTimeMillis();
                recordPointer(ev, ev.getActionMasked() == MotionEvent.ACTION_DOWN ? 0 : ev.getActionIndex());
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                if (screenCallback != null && (System.currentTimeMillis() - lastDownTime) < ViewConfiguration.getJumpTapTimeout())
                    screenCallback.onScreenTap(ev, ev.getRawX(), ev.getRawY());
            }

            // The long press is armed once per gesture. A later classification or an active view
            // turns longPressRunnable into a no-op, and UP or CANCEL removes it.
            if (!longPressPending) {
                longPressPending = true;
                removeCallbacks(longPressRunnable);
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
            }
        } else {
            // A vertical gesture owned by this layout: moves drag the top board when the finger
            // has gone down (positive deltaY) and the bottom board otherwise.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animate().cancel();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    final int pointerIndex = ev.getPointerId(ev.getActionIndex());
                    moveY.append(pointerIndex, ev.getY());
                    final float deltaY = (ev.getY() - downY.get(pointerIndex));
                    if (overScrollListener != null) {
                        if (deltaY > 0) {
                            overScrollListener.onTopBoardDrag(0, deltaY);
                        } else {
                            overScrollListener.onBottomBoardDrag(0, deltaY);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    Float pointerIndexDownY = downY.get(ev.getPointerId(ev.getActionIndex()));
                    Float pointerIndexMoveY = moveY.get(ev.getPointerId(ev.getActionIndex()));
                    if (pointerIndexDownY != null && pointerIndexMoveY != null) {
                        touchHelper.release(pointerIndexDownY, pointerIndexMoveY);
                    }
                    // The release has run here, so resetTouchState below only clears the state.
                    touchMode = ScrollDetermination.SCROLL_DETERMINATION_NONE;
                    break;
                }
            }
        }
        // For UP and CANCEL this ends the gesture; other actions leave the state as it is.
        resetTouchState(ev);
        return true;
    }

    @Override
    public void onFling() {
        if (overScrollListener != null)
            overScrollListener.onPageIdle();
    }

    @Override
    public void onRelease() {
        resetOverScroll();
    }

    /**
     * Decides from the first moves whether the gesture scrolls horizontally or vertically.
     */
    public final void determineScrollDirection(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Classification happens once per gesture and is skipped once the screen has
                // consumed the events.
                if (childConsumed || touchMode != ScrollDetermination.SCROLL_DETERMINATION_NONE) {
                    return;
                }
                // Pointers are checked in turn until one decides, and each checked pointer's move
                // position is recorded here.
                for (int i = 0; i < ev.getPointerCount() && touchMode == ScrollDetermination.SCROLL_DETERMINATION_NONE; i++) {
                    int pointerId = ev.getPointerId(i);
                    float x = ev.getX(ev.findPointerIndex(pointerId));
                    float y = ev.getY(ev.findPointerIndex(pointerId));
                    moveX.append(pointerId, ev.getX(ev.findPointerIndex(pointerId)));
                    if (DebugConfig.DEBUG)
                        Logger.log("DKEWW mXMove.append(1) : activePointerId -> " + pointerId);
                    moveY.append(pointerId, ev.getY(ev.findPointerIndex(pointerId)));
                    float xDiff = Math.abs(x - downX.get(pointerId));
                    float yDiff = Math.abs(y - downY.get(pointerId));
                    // Without touchHelper only horizontal is possible: passing touchSlop on x
                    // makes the gesture horizontal and the screen receives CANCEL.
                    if (touchHelper == null) {
                        if (xDiff > touchSlop) {
                            touchMode = ScrollDetermination.SCROLL_DETERMINATION_HORIZONTAL;
                            deliverTouchEvent(MotionEvent.ACTION_CANCEL, ev);
                        }
                    } else if (xDiff > touchSlop || yDiff > touchSlop) {
                        // Ratio test: yDiff 15 over xDiff 20 is 0.75, so vertical; 10 over 30 is
                        // 0.33, so horizontal. A purely vertical move is a float division by zero,
                        // which gives Infinity, so it counts as vertical.
                        if (yDiff / xDiff > 0.67f) {//垂直滑动 指尖滑动角度大于33度
                            touchMode = ScrollDetermination.SCROLL_DETERMINATION_VERTICAL;
                            // A vertical gesture snaps the page back to the current index. The
                            // screen is cancelled unless it intercepted, in which case
                            // dispatchTouchEvent keeps feeding it.
                            scrollToIndexSmooth();
                            if (!isChildIntercepted()) {
                                deliverTouchEvent(MotionEvent.ACTION_CANCEL, ev);
                            }
                            if (DebugConfig.DEBUG)
                                Logger.log("scrollDetermination_X deliverTouchEvent scrollDetermination is SCROLL_DETERMINATION_VERTICAL");

                        } else {
                            touchMode = ScrollDetermination.SCROLL_DETERMINATION_HORIZONTAL;
                            deliverTouchEvent(MotionEvent.ACTION_CANCEL, ev);
                            if (DebugConfig.DEBUG)
                                Logger.log("scrollDetermination_X deliverTouchEvent scrollDetermination is SCROLL_DETERMINATION_HORIZONTAL");

                        }
                    }
                }
                return;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // An UP or CANCEL with no decision is treated as horizontal, so onTouchEvent takes
                // its horizontal UP path through snapToPage unless the screen consumed the
                // gesture.
                if (touchMode == ScrollDetermination.SCROLL_DETERMINATION_NONE) {
                    touchMode = ScrollDetermination.SCROLL_DETERMINATION_HORIZONTAL;
                }
                return;
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts with no overscroll and stops any settling scroll, so the
                // finger takes over wherever the page is. The fall-through then records the down
                // point the same way as for a second finger.
                bottomOverscroll = topOverscroll = rightOverscroll = leftOverscroll = 0;
                if (overScroller != null && !overScroller.isFinished()) {
                    overScroller.forceFinished(true);
                }
                // fall through
            case MotionEvent.ACTION_POINTER_DOWN:
                int index = ev.getActionIndex();
                int pointerId = ev.getPointerId(index);
                downX.append(pointerId, ev.getX(index));
                downY.append(pointerId, ev.getY(index));
        }
    }

    // 获取真实的索引值
    public int getCurrentChildIndex() {
        // Undoes the RTL sign: screen -2 is child 2.
        return isRtl ? -screenIndex : screenIndex;
    }

    /**
     * Maps 0..1 onto a small range centred on 0: 0.5 gives 0, 1 gives about 0.233 and 0 gives
     * about -0.233.
     */
    public final float sinEase(float x) {
        return (float) Math.sin((float) ((x - 0.5F) * 0.4712389167638204));
    }

    /**
     * Places child i at i widths in LTR: three screens 1080 wide have lefts 0, 1080 and 2160, so
     * minScrollX is 0 and maxScrollX 3240. In RTL it uses -i widths: lefts 0, -1080 and -2160, so
     * minScrollX is -2160 and maxScrollX 1080. With no children, the bounds keep their previous
     * values.
     */
    public final void layoutChildren() {
        if (isRtl) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(-i * child.getMeasuredWidth(),
                        0,
                        -(i - 1) * child.getMeasuredWidth(),
                        child.getMeasuredHeight());
                if (DebugConfig.DEBUG)
                    Logger.logTagged("ScrollerX_INNER", "Debug_Screen layout " + child.hashCode() + " loc : " + (-i * child.getMeasuredWidth()) + " width: " + child.getMeasuredWidth());
            }
            if (getChildCount() > 0) {
                minScrollX = getChildAt(getChildCount() - 1).getLeft();
                maxScrollX = getChildAt(0).getRight();
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(i * child.getMeasuredWidth(),
                        0,
                        (i + 1) * child.getMeasuredWidth(),
                        child.getMeasuredHeight());
                if (DebugConfig.DEBUG)
                    Logger.logTagged("ScrollerX_INNER", "Debug_Screen layout " + child.hashCode() + " loc : " + (i * child.getMeasuredWidth()) + " width: " + child.getMeasuredWidth());
            }

            if (getChildCount() > 0) {
                minScrollX = getChildAt(0).getLeft();
                maxScrollX = getChildAt(getChildCount() - 1).getRight();
            }
        }
        // The vertical bounds come from the first screen only.
        if (getChildCount() > 0) {
            topBound = getChildAt(0).getTop();
            bottomBound = getChildAt(0).getBottom();
        }
        if (DebugConfig.DEBUG)
            Logger.logTagged("ScrollerX_INNER", minScrollX + " | " + maxScrollX + "(" + getChildCount() + ")");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollToIndexInstant();
    }
}
