/*
 * Slides an edge-attached board on and off screen with a ValueAnimator and tracks its progress as
 * an integer state. setBoardTag and onBoardSizeChanged pick the edge from boardTag and store the
 * hidden and shown corner coordinates. show, hide and settle animate X for horizontal tags or Y
 * for vertical tags between those two points. Every position change goes through setX/setY, which
 * reports a 0..1 offset to the offset listener. State changes go through setBoardState, which runs
 * onStateChanged and then the state notifier. setupView must run before show, because show needs
 * durationCalculator.
 */
package com.lanravik.launcher.dna.style.type.classical.view.board.view;

import listeners.BoardEvents;
import listeners.LayoutCallback;

import utils.BoardUtils;
import utils.LayoutWaiter;

import anim.AnimConfig;

import drag.DragState;
import drag.IAppDragListener;

import timing.DurationCalculator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import board.IBoard;

import helper.BoardHelper;

import debug.DebugFlags;

import com.lanravik.core.utils.Logger;

import position.BoardPosition;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.type.classical.view.HomePage;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;

public abstract class BaseBoardLayout extends BaseFrameLayout implements edgeboard.Board, BoardEvents {

    /**
     * Fixed hide time, scaled by AnimConfig.durationScale; unlike show, it does not depend on how
     * far the board has to travel.
     */
    public final static long HIDE_DURATION = AnimConfig.durationScale * 250L;
    /**
     * Created in setupView and used only by show; it stays null until setupView runs.
     */
    public DurationCalculator durationCalculator;
    public BoardHelper boardHelper = new BoardHelper(this);
    // Set when the size changes, cleared once a show/hide starts
    public boolean sizeChanged;
    /**
     * Top-left X/Y the board moves to when hidden or shown, as computed by xyOnHide/xyOnShow.
     * While either is null, show, hide and settle return without doing anything.
     */
    public int[] hiddenXY;
    public int[] shownXY;
    public ValueAnimator animator;
    /**
     * 0 hidden, 1 hiding, 2 showing, 3 shown, 4 cancelled, 5 moving, as named in stateToString; it
     * starts as hidden.
     */
    public int boardState = 0;
    /**
     * 0 and 2 are horizontal edges and 1 and 3 are vertical ones; -1 means unset, and -1 to -4
     * skip position computation.
     */
    public int boardTag = -1;
    public float scaleFactor = 1;

    /**
     * Reset to false on every ACTION_DOWN; while true, onInterceptTouchEvent takes the rest of the
     * gesture from the children.
     */
    public boolean intercept;
    /**
     * Platform touch slop in pixels, read in setupView.
     */
    public int touchSlop;
    public boolean moved;
    public OnBoardOffsetListener offsetListener;
    public OnStateNotifier stateNotifier;
    public IAppDragListener appDragListener;
    public boolean alive = true;

    public BaseBoardLayout(Context context) {
        super(context);
    }

    public BaseBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isShowBlocked() {
        // A show is blocked only while a drag is active and the subclass neither allows nor forces
        // showing.
        return DragState.getInstance().isActive() && !isShowAllowed() && !isShowForced();
    }

    /** Whether this board may show during a drag; no board allows it unless it overrides this. */
    public boolean isShowAllowed() {
        return false;
    }

    /** Whether this board shows even during a drag; none does unless it overrides this. */
    public boolean isShowForced() {
        return false;
    }

    @Override
    public int getBoardTag() {
        return boardTag;
    }

    @Override
    public ViewGroup asViewGroup() {
        return this;
    }

    @Override
    public abstract void setOnCardListener(HomePage.CardListener listener);

    @Override
    public abstract void setOnPageInfoListener(PageScroller.OnPageInfoListener listener);

    @Override
    public void onPageEnter() {
        boardHelper.enter();
    }

    @Override
    public void onPageRefresh() {
        boardHelper.refresh();
    }

    @Override
    public void onPageExit() {
        boardHelper.exit();
    }

    @Override
    public boolean isHorizontal() {
        // Tags 0 and 2 move along X; isVertical covers 1 and 3. A tag outside 0–3 is neither, so
        // the animation paths throw for it.
        return boardTag == 0 || boardTag == 2;
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public void onResumeBoard() {
    }

    @Override
    public ViewGroup getContainer() {
        return this;
    }

    @Override
    public void onPauseBoard() {
    }

    @Override
    public void onSwipeToStart() {
        // A swipe toward the start hides the board anchored at the start edge: tag 0 in
        // left-to-right layouts and tag 2 in right-to-left ones.
        if (!isHorizontal()) return;
        if (App.getInstance().isRtl()) {
            if (boardTag == 2)
                hideAnimated();
        } else if (boardTag == 0)
            hideAnimated();
    }

    @Override
    public void release() {
        // Only sets the alive flag; nothing in this class reads it.
        alive = false;
    }

    @Override
    public void onSwipeToEnd() {
        // The mirror of onSwipeToStart: a swipe toward the end hides the board at the end edge.
        if (!isHorizontal()) return;
        if (App.getInstance().isRtl()) {
            if (boardTag == 0)
                hideAnimated();
        } else if (boardTag == 2)
            hideAnimated();
    }

    @Override
    public void onBoardSizeChanged(int w, int h) {
        // Set before the tag checks, so the next show or hide runs even if the board appears to be
        // in place already.
        sizeChanged = true;

        if (isUnsetTag()) return;
        if (isTagMinusTwo()) return;
        if (isTagMinusThree()) return;
        if (isTagMinusFour()) return;

        this.hiddenXY = xyOnHide(w, h);
        this.shownXY = xyOnShow(w, h);

        // Re-applies the current side at the new size. A shown board animates to its new shown
        // point, because sizeChanged gets past show's already-shown return. Any other state jumps
        // straight to hidden without animation.
        if (boardState == 3) show();
        else hide(false);
    }

    @Override
    public boolean isVertical() {
        return boardTag == 1 || boardTag == 3;
    }

    @Override
    public boolean isBetweenPositions() {
        // Each tag checks that the board's coordinate lies between the hidden and shown points.
        // The bounds are ordered by which one is smaller: for tag 2 the shown X is left of the
        // hidden X.
        if (boardTag == 0) return hiddenXY[0] <= getX() && getX() <= shownXY[0];
        if (boardTag == 2) return shownXY[0] <= getX() && getX() <= hiddenXY[0];
        if (boardTag == 1) return hiddenXY[1] <= getY() && getY() <= shownXY[1];
        if (boardTag == 3) return shownXY[1] <= getY() && getY() <= hiddenXY[1];
        // An unknown tag throws only in debug builds; otherwise it counts as not between the
        // positions.
        if (App.getInstance().isDebug()) {
            throw new RuntimeException("todo");
        }
        return false;
    }

    public boolean isTagMinusFour() {
        return boardTag == -4;
    }

    public boolean isTagMinusThree() {
        return boardTag == -3;
    }

    public boolean isTagMinusTwo() {
        return boardTag == -2;
    }

    public boolean isUnsetTag() {
        return boardTag == -1;
    }

    // Snaps to the shown or hidden position, whichever is nearer
    @Override
    public void settle() {
        // The cut-off is the midpoint of the two points. For tag 0 with width 300, hidden is -300
        // and shown is 0, so the midpoint is -150: at X -200 the board hides, and at X -100 it
        // shows. Tags 2 and 3 swap the branches because their hidden point lies at the larger
        // coordinate.
        if (this.shownXY == null || this.hiddenXY == null) return;
        if (boardTag == 0) {
            if (getX() < (this.shownXY[0] + this.hiddenXY[0]) / 2f) hideAnimated();
            else show();
        } else if (boardTag == 2) {
            if (getX() < (this.shownXY[0] + this.hiddenXY[0]) / 2f) show();
            else hideAnimated();
        } else if (boardTag == 1) {
            if (getY() < (this.shownXY[1] + this.hiddenXY[1]) / 2f) hideAnimated();
            else show();
        } else if (boardTag == 3) {
            if (getY() < (this.shownXY[1] + this.hiddenXY[1]) / 2f) show();
            else hideAnimated();
        }
    }

    @Override
    public void show() {
        // Returns early while a drag blocks showing, before the positions exist, or when the board
        // is already shown and its size has not changed.
        if (isShowBlocked()) return;
        if (this.shownXY == null || this.hiddenXY == null) return;
        if (!this.sizeChanged && boardState == 3) return;
        setVisibility(VISIBLE);
        this.sizeChanged = false;

        // Cancelling the running animation fires its cancel listener, which sets state 4 and nulls
        // the field before the new animator is assigned.
        if (animator != null) animator.cancel();
        ValueAnimator.AnimatorUpdateListener m;
        int duration;
        if (isHorizontal()) {
            animator = ValueAnimator.ofFloat(getX(), shownXY[0]);
            float del = Math.abs(getX() - shownXY[0]);
            // The duration is worked out from the full width and the distance left. For tag 0 with
            // width 300, going from X -300 to 0 passes distance 300; from X -100 it passes 100.
            duration = (int) durationCalculator.calculate(0, getWidth(), (int) del);

            m = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setX((float) animation.getAnimatedValue());
                }
            };
        } else if (isVertical()) {
            animator = ValueAnimator.ofFloat(getY(), shownXY[1]);
            float del = Math.abs(getY() - shownXY[1]);
            duration = (int) durationCalculator.calculate(0, getHeight(), (int) del);

            m = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setY((float) animation.getAnimatedValue());
                }
            };
        } else {
            // An unknown tag fails here rather than leaving animator unset.
            throw new RuntimeException("show unknown boardTag : " + boardTag);
        }
        animator.setDuration(duration).setInterpolator(AnimConfig.showInterpolator);
        animator.addListener(new AnimatorListenerAdapter() {

            // Each listener unhooks itself and its update listener and then clears the field, so a
            // later show or hide starts from animator == null.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setBoardState(4);
                animator.removeListener(this);
                animator.removeUpdateListener(m);
                animator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setBoardState(3);
                animator.removeListener(this);
                animator.removeUpdateListener(m);
                animator = null;
            }
        });
        animator.addUpdateListener(m);
        animator.start();

        // Set after start; it marks the board as showing while the animator runs.
        setBoardState(2);
    }

    @Override
    public void cancel() {
        // Cancelling sends the running animation through its own cancel listener, which sets state
        // 4.
        if (animator != null && animator.isRunning())
            animator.cancel();
    }

    @Override
    public void hideAnimated() {
        hide(true);
    }

    @Override
    public void setupView() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        durationCalculator = new DurationCalculator();
    }

    @Override
    public void hide(boolean animation) {
        if (this.shownXY == null || this.hiddenXY == null) return;
        // Runs when the size changed or the board is not already fully hidden, so hiding mid-show
        // or from the cancelled state still works.
        if (this.sizeChanged || boardState != 0) {
            this.sizeChanged = false;

            if (animator != null) animator.cancel();
            if (animation) {
                ValueAnimator.AnimatorUpdateListener m;
                if (isHorizontal()) {
                    animator = ValueAnimator.ofFloat(getX(), hiddenXY[0]);
                    m = new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setX((float) animation.getAnimatedValue());
                        }
                    };
                } else if (isVertical()) {
                    animator = ValueAnimator.ofFloat(getY(), hiddenXY[1]);
                    m = new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setY((float) animation.getAnimatedValue());
                        }
                    };
                } else {
                    throw new RuntimeException("hide unknown boardTag : " + boardTag);
                }
                // The run always takes HIDE_DURATION, however close the board already is to the
                // hidden point.
                animator.setDuration(HIDE_DURATION).setInterpolator(AnimConfig.hideInterpolator);
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        setBoardState(4);
                        animator.removeListener(this);
                        animator.removeUpdateListener(m);
                        animator = null;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Only a hide that finishes makes the board invisible and calls onHidden;
                        // a cancelled hide leaves it visible in state 4.
                        setBoardState(0);
                        setVisibility(INVISIBLE);
                        animator.removeListener(this);
                        animator.removeUpdateListener(m);
                        animator = null;
                        onHidden();
                    }
                });
                animator.addUpdateListener(m);
                animator.start();

                setBoardState(1);
            } else {
                // Jumps straight to the hidden point through setX/setY, so the offset listener
                // still gets 1.0. No animator or onHidden call is involved.
                if (isHorizontal()) setX(hiddenXY[0]);
                else if (isVertical()) setY(hiddenXY[1]);
                else throw new RuntimeException("hide(false) unknown boardTag : " + boardTag);
                setBoardState(0);
                setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Hook called after an animated hide completes; it does nothing unless a subclass overrides
     * it.
     */
    public void onHidden() {
    }

    /** The board is hidden (BOARD_STATE_HIDDEN). */
    public boolean isHidden() {
        return boardState == 0;
    }

    @Override
    public int getBoardState() {
        return boardState;
    }

    @Override
    public void setBoardState(int boardState) {
        // Repeating the same state is ignored, so listeners hear only real transitions.
        if (this.boardState == boardState) return;

        int prevState = this.boardState;
        this.boardState = boardState;

        // The subclass hook runs before the logging and before the external notifier.
        onStateChanged(boardState);

        if (DebugFlags.LOG)
            Logger.debug("--BaseBoardLayout", "panel-trace setBoardState " + stateToString(prevState) + " --> " + stateToString(boardState));
        if (stateNotifier != null) stateNotifier.notifyState(this, boardState);
    }

    public void onStateChanged(int state) {
    }

    /**
     * Maps state codes to readable names for the debug log; any code not listed gives "null".
     */
    public String stateToString(int what) {
        String str = "null";
        if (what == 0) str = "BOARD_STATE_HIDDEN";
        else if (what == 2) str = "BOARD_STATE_SHOWING";
        else if (what == 1) str = "BOARD_STATE_HIDING";
        else if (what == 2) str = "BOARD_STATE_SHOWING";
        else if (what == 3) str = "BOARD_STATE_SHOWN";
        else if (what == 4) str = "BOARD_STATE_CANCEL";
        else if (what == 5) str = "BOARD_STATE_MOVING";
        return str;
    }

    @Override
    public BoardPosition getBoardPosition(int w, int h) {
        // The position is computed by BoardUtils from this board and the given size.
        return BoardUtils.computeBoardPosition(this, w, h);
    }

    @Override
    public void setBoardTag(int boardTag) {
        this.boardTag = boardTag;
        // Tags -1 to -4 keep no positions, so show, hide and settle stay no-ops for them.
        if (isUnsetTag()) return;
        if (isTagMinusTwo()) return;
        if (isTagMinusThree()) return;
        if (isTagMinusFour()) return;
        // Before the first layout the size is 0, which would give wrong points, so the positions
        // are filled in once layout finishes; until then they stay as before, possibly null.
        if (getWidth() == 0 || getHeight() == 0) {
            LayoutWaiter.waitForLayout(this, new LayoutCallback() {
                @Override
                public void onLaidOut() {
                    hiddenXY = xyOnHide(getWidth(), getHeight());
                    shownXY = xyOnShow(getWidth(), getHeight());
                }
            });
        } else {
            hiddenXY = xyOnHide(getWidth(), getHeight());
            shownXY = xyOnShow(getWidth(), getHeight());
        }
    }

    /**
     * The hidden point is just outside the parent on the board's edge. Tags 0 and 1 use the
     * board's own size, giving -w or -h. Tags 2 and 3 use the parent's width or height, so the
     * board must already have a ViewGroup parent.
     */
    public final int[] xyOnHide(int w, int h) {
        int[] ints = new int[2];
        if (boardTag == 0) {
            ints[0] = -w;
            ints[1] = 0;
        } else if (boardTag == 1) {
            ints[0] = 0;
            ints[1] = -h;
        } else if (boardTag == 2) {
            ints[0] = ((ViewGroup) getParent()).getWidth();
            ints[1] = 0;
        } else if (boardTag == 3) {
            ints[0] = 0;
            ints[1] = ((ViewGroup) getParent()).getHeight();
        } else {
            throw new RuntimeException("xyOnHide unknown boardTag : " + boardTag);
        }
        return ints;
    }

    /**
     * The shown point is flush with the same edge. For tag 2 with a parent width of 1080 and w
     * 300, shown X is 780 and hidden X is 1080.
     */
    public final int[] xyOnShow(int w, int h) {
        int[] ints = new int[2];
        if (boardTag == 0) {
            ints[0] = 0;
            ints[1] = 0;
        } else if (boardTag == 1) {
            ints[0] = 0;
            ints[1] = 0;
        } else if (boardTag == 2) {
            ints[0] = ((ViewGroup) getParent()).getWidth() - w;
            ints[1] = 0;
        } else if (boardTag == 3) {
            ints[0] = 0;
            ints[1] = ((ViewGroup) getParent()).getHeight() - h;
        } else {
            throw new RuntimeException("xyOnHide unknown boardTag : " + boardTag);
        }
        return ints;
    }

    @Override
    public void setIAppDragListener(IAppDragListener a) {
        appDragListener = a;
    }

    //about board move (open/close)
    @Override
    public void setIsMoved(boolean moved) {
        this.moved = moved;
    }

    @Override
    public void setOnBoardOffsetListener(OnBoardOffsetListener o) {
        this.offsetListener = o;
    }

    @Override
    public void setToIntercept(boolean intercept) {
        this.intercept = intercept;

        if (DebugFlags.LOG)
            Logger.debug("dkldqwlkqw", "setToIntercept2 " + intercept);
    }

    @Override
    public void setX(float x) {
        super.setX(x);

        if (isHorizontal()) {
            if (offsetListener != null && hiddenXY != null && shownXY != null) {
                // The offset is 0 at the shown point and 1 at the hidden point. For tag 0 with
                // width 300, X -150 gives (-150 - 0) / (-300 - 0) = 0.5.
                if (hiddenXY[0] - shownXY[0] != 0) offsetListener.onOffset((x - shownXY[0]) / (hiddenXY[0] - shownXY[0]));
            }
        }
    }

    @Override
    public void setY(float y) {
        super.setY(y);

        if (isVertical()) {
            if (offsetListener != null && hiddenXY != null && shownXY != null) {
                // The same 0..1 fraction along Y for vertical boards.
                offsetListener.onOffset((y - shownXY[1]) / (hiddenXY[1] - shownXY[1]));
            }
        }
    }

    @Override
    public void setOnStateNotifier(OnStateNotifier n) {
        this.stateNotifier = n;
    }

    @Override
    public void onSizeChanged(int w, int h, int w2, int h2) {
        // Every real size change of the view goes through onBoardSizeChanged, which recomputes the
        // positions.
        super.onSizeChanged(w, h, w2, h2);

        this.onBoardSizeChanged(w, h);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugFlags.LOG) {
            Logger.debug("--BaseBoardLayout", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        }
        // Clearing intercept on each new gesture means a setToIntercept(true) covers only the
        // gesture in which it was called.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            intercept = false;
            onTouchDown();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A gesture starts on the board: the boards' own touch-start hook (onTouchStart). */
    public void onTouchDown() {
        onTouchStart();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (DebugFlags.LOG) {
            Logger.debug("--BaseBoardLayout", "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        }
        // Once intercept is set, the rest of the gesture goes to this board's onTouchEvent instead
        // of its children.
        if (intercept) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugFlags.LOG) {
            Logger.debug("--BaseBoardLayout", "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        }
        return super.onTouchEvent(event);
    }

    public interface OnStateNotifier {
        void notifyState(IBoard b, int state);
    }

    public interface OnBoardOffsetListener {
        /**
         * Receives the 0..1 fraction worked out in setX/setY: 0 means shown and 1 means hidden.
         */
        void onOffset(float alphaPercent);
    }
}
