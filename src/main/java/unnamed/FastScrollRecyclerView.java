/*
 * A RecyclerView whose scrolling is driven by a FlingSpringAnimator in dp units rather than by
 * RecyclerView's own fling. Touch drags and wheel events move or fling the animator. applyScroll
 * then scrolls the list to the animator position and turns the stretch into a header shift and a
 * translation of the drawn content. Scroll offsets are estimated from a fixed 60 dp per item. A
 * touch that starts above the header's bottom edge, or while an animation runs, is handled
 * entirely here; any other touch goes to RecyclerView, moved by the current stretch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;

public final class FastScrollRecyclerView extends RecyclerView {
    public final AppDrawerView host;
    /**
     * A touch counts as a drag only after its vertical travel from the down point exceeds this
     * many pixels.
     */
    public final int touchSlop;
    public final FlingSpringAnimator scroller = new FlingSpringAnimator();
    /**
     * Collects y positions in dp with their event times. It is cleared on each ACTION_DOWN and
     * read on release to get the fling velocity.
     */
    public final MultiTypeHolder3 velocityEstimator = new MultiTypeHolder3(18);
    public float downX;
    public float downY;
    /**
     * lastY is the y of the previous event, and lastY minus the new y is the amount to move.
     * currentY is stored by dispatchTouchEvent before onInterceptTouchEvent and onTouchEvent read
     * it.
     */
    public float lastY;
    public float currentY;
    public boolean dragging;
    public boolean wasAnimating;
    /**
     * True when the gesture is consumed by dispatchTouchEvent and never reaches RecyclerView.
     */
    public boolean touchStartedAbove;
    /**
     * Wheel events more than 180 ms apart start a new wheel gesture and clear wheelScrolling.
     */
    public boolean wheelScrolling;
    public long lastWheelTime;
    /**
     * Non-null only while dispatchDraw is inside drawEdgeFades.
     */
    public Canvas drawCanvas;
    public final LoadRunnable drawCallback = new LoadRunnable(22, this);

    public FastScrollRecyclerView(AppDrawerView host, Context context) {
        super(context);
        this.host = host;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Lets the draw callback run RecyclerView's own dispatchDraw on the canvas currently being drawn.
    public static void callSuperDispatchDraw(FastScrollRecyclerView fastScroll) {
        fastScroll.superDispatchDraw(fastScroll.drawCanvas);
    }

    /**
     * Converts the dp stretch to pixels. Only a negative stretch at offset 0 (pulled past the top)
     * moves the header down. For example, a stretch of -10 dp at density 2 gives round -20 and a
     * header translation of 20, and any other case resets it to 0. The header is refreshed when
     * the positive part differs from stickyHeaderHeight.
     */
    public final void updateThumbOffset() {
        float stretch = this.scroller.stretch;
        AppDrawerView drawer = this.host;
        int round = Math.round(drawer.dpToPx(1.0f) * stretch);
        drawer.headerView.setTranslationY((round < 0 && currentScrollOffset() == 0) ? -round : 0.0f);
        if (Math.max(0, round) != drawer.stickyHeaderHeight) {
            drawer.updateHeader();
        }
    }

    /**
     * Total height is items times 60 dp plus padding, minus the view height. For example, 30 items
     * of 120 px with no padding in a 2000 px view give 1600; content that fits gives 0.
     */
    public final int maxScrollOffset() {
        AppDrawerView drawer = this.host;
        int items = drawer.adapter.items.size();
        return Math.max(0, ((items * drawer.dpToPxInt(60.0f)) + getPaddingTop() + getPaddingBottom()) - getHeight());
    }

    /**
     * Estimates the offset from the first visible position instead of summing real item heights.
     * For example, position 5 with 120 px rows, no padding and a top of -40 gives 640. With no
     * layout manager or no visible item it returns 0.
     */
    public final int currentScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager == null ? -1 : layoutManager.findFirstVisibleItemPosition();
        View view = position < 0 ? null : layoutManager.findViewByPosition(position);
        if (view == null) {
            return 0;
        }
        return Math.max(0, (this.host.dpToPxInt(60.0f) * position) + getPaddingTop() - view.getTop());
    }

    /**
     * Called before every moveBy or fling so the animator sees the current list size and position.
     * It gets the visible height, the current offset and the maximum offset, all in dp, and it is
     * frozen when the system disables animations.
     */
    public final void updateScrollerBounds() {
        float paddingTop = ((getHeight() - getPaddingTop()) - getPaddingBottom()) / this.host.dpToPx(1.0f);
        FlingSpringAnimator flingSpringAnimator = this.scroller;
        flingSpringAnimator.setFriction(paddingTop);
        flingSpringAnimator.setBounds(currentScrollOffset() / this.host.dpToPx(1.0f), maxScrollOffset() / this.host.dpToPx(1.0f));
        flingSpringAnimator.setFrozen(AnimatorUtils.isAnimationDisabled(getContext()));
    }

    /**
     * Returning false turns off RecyclerView's fling; momentum comes only from the animator.
     */
    @Override
    public final boolean fling(int i, int i2) {
        return false;
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        FlingSpringAnimator flingSpringAnimator = this.scroller;
        if (flingSpringAnimator.isAnimating()) {
            flingSpringAnimator.update(SystemClock.uptimeMillis());
            applyScroll();
            if (flingSpringAnimator.isAnimating()) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        AppDrawerView drawer = this.host;
        View view = drawer.headerView;
        // The clip starts at the header's visible bottom, or at the top padding when the header is
        // hidden, so content shifted by the stretch never draws over the header.
        canvas.clipRect(0, (view.getVisibility() == View.VISIBLE ? view.getBottom() + Math.round(view.getTranslationY()) : drawer.recyclerView.getPaddingTop()), getWidth(), getHeight());
        float stretch = this.scroller.stretch;
        int round = Math.round(drawer.dpToPx(1.0f) * stretch);
        // Draws content shifted by the stretch and passes the same offset to drawEdgeFades, so both
        // agree.
        canvas.translate(0.0f, -round);
        // callSuperDispatchDraw reads this canvas, so it is set only for the drawEdgeFades call
        // and cleared right after.
        this.drawCanvas = canvas;
        drawer.layoutState.drawEdgeFades(canvas, getWidth(), getHeight(), getScrollY() + round, 0, drawer.insets.bottom, this.drawCallback);
        this.drawCanvas = null;
        canvas.restoreToCount(save);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        FlingSpringAnimator flingSpringAnimator = this.scroller;
        float stretch = flingSpringAnimator.stretch;
        AppDrawerView drawer = this.host;
        int round = Math.round(drawer.dpToPx(1.0f) * stretch);
        MultiTypeHolder3 multiTypeHolder3 = this.velocityEstimator;
        // A down during an animation settles the stretch and captures the whole gesture, so the
        // tap only stops the motion. Otherwise the animator is reset and the gesture is captured
        // only if it starts above the header's visible bottom.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.wasAnimating = flingSpringAnimator.isAnimating();
            if (this.wasAnimating) {
                flingSpringAnimator.settleStretch();
                stopScroll();
            } else {
                flingSpringAnimator.reset();
                stopScroll();
                updateThumbOffset();
                invalidate();
            }
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.lastY = this.downY;
            this.dragging = false;
            ((ArrayDeque) multiTypeHolder3.target).clear();
            boolean z;
            if (!this.wasAnimating) {
                float y = motionEvent.getY();
                View view = drawer.headerView;
                z = y < (view.getVisibility() == View.VISIBLE ? view.getBottom() + Math.round(view.getTranslationY()) : drawer.recyclerView.getPaddingTop());
            } else {
                z = true;
            }
            this.touchStartedAbove = z;
        }
        // Batched historical points are sampled too, so the velocity estimate sees every
        // intermediate position.
        for (int i = 0; i < motionEvent.getHistorySize(); i++) {
            multiTypeHolder3.addMovementSample(motionEvent.getHistoricalY(i) / drawer.dpToPx(1.0f), motionEvent.getHistoricalEventTime(i));
        }
        multiTypeHolder3.addMovementSample(motionEvent.getY() / drawer.dpToPx(1.0f), motionEvent.getEventTime());
        this.currentY = motionEvent.getY();
        if (this.touchStartedAbove) {
            int actionMasked2 = motionEvent.getActionMasked();
            if (actionMasked2 == MotionEvent.ACTION_MOVE) {
                if (!this.dragging) {
                    // A drag starts when vertical travel exceeds the slop and is at least the
                    // horizontal travel. With a slop of 16, dy 20 and dx 10 is a drag, but dy 20
                    // and dx 25 is not.
                    this.dragging = Math.abs(motionEvent.getY() - this.downY) > ((float) this.touchSlop) && Math.abs(motionEvent.getY() - this.downY) >= Math.abs(motionEvent.getX() - this.downX);
                }
                if (this.dragging) {
                    updateScrollerBounds();
                    flingSpringAnimator.moveBy((this.lastY - motionEvent.getY()) / drawer.dpToPx(1.0f));
                    applyScroll();
                }
            } else if (actionMasked2 == MotionEvent.ACTION_UP || actionMasked2 == MotionEvent.ACTION_CANCEL) {
                updateScrollerBounds();
                float f = 0.0f;
                // Only a release that ended a drag flings with the measured velocity. A cancel, or
                // a tap with no drag, flings at 0, which only lets the spring settle any stretch.
                if (actionMasked2 == MotionEvent.ACTION_UP && this.dragging) {
                    f = multiTypeHolder3.computeVelocity();
                }
                flingSpringAnimator.fling(f, SystemClock.uptimeMillis());
                this.dragging = false;
                this.touchStartedAbove = false;
                this.wasAnimating = false;
                postInvalidateOnAnimation();
            }
            this.lastY = motionEvent.getY();
            return true;
        }
        if (round == 0) {
            return super.dispatchTouchEvent(motionEvent);
        }
        // Content is drawn shifted up by round, so the copy is moved down by the same amount for
        // children to hit-test where they appear. The copy is recycled even if dispatch throws.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        obtain.offsetLocation(0.0f, round);
        try {
            return super.dispatchTouchEvent(obtain);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_SCROLL) {
            super.onGenericMotionEvent(motionEvent);
            return false;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        if (uptimeMillis - this.lastWheelTime > 180) {
            this.wheelScrolling = false;
        }
        this.lastWheelTime = uptimeMillis;
        float axisValue = -motionEvent.getAxisValue(9);
        AppDrawerView drawer = this.host;
        float dpToPx = drawer.dpToPx(48.0f) * axisValue;
        // A zero axis value is not consumed, so the event can go elsewhere.
        if (dpToPx == 0.0f) {
            return false;
        }
        updateScrollerBounds();
        FlingSpringAnimator flingSpringAnimator = this.scroller;
        if (dpToPx < 0.0f ? currentScrollOffset() == 0 : currentScrollOffset() >= maxScrollOffset()) {
            if (!this.wheelScrolling) {
                this.wheelScrolling = true;
                flingSpringAnimator.fling(Math.copySign(800.0f, dpToPx), uptimeMillis);
            }
        } else {
            flingSpringAnimator.reset();
            updateScrollerBounds();
            flingSpringAnimator.moveBy(dpToPx / drawer.dpToPx(1.0f));
            if (flingSpringAnimator.displacement != 0.0f) {
                this.wheelScrolling = true;
                flingSpringAnimator.fling(0.0f, uptimeMillis);
            }
        }
        applyScroll();
        if (flingSpringAnimator.isAnimating()) {
            postInvalidateOnAnimation();
        }
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE && !this.dragging) {
            this.dragging = Math.abs(this.currentY - this.downY) > ((float) this.touchSlop) && Math.abs(this.currentY - this.downY) >= Math.abs(motionEvent.getX() - this.downX);
        }
        return this.dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        FlingSpringAnimator flingSpringAnimator = this.scroller;
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            updateScrollerBounds();
            flingSpringAnimator.moveBy((this.lastY - this.currentY) / this.host.dpToPx(1.0f));
            applyScroll();
        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            updateScrollerBounds();
            flingSpringAnimator.fling(actionMasked == MotionEvent.ACTION_CANCEL ? 0.0f : this.velocityEstimator.computeVelocity(), SystemClock.uptimeMillis());
            if (actionMasked == MotionEvent.ACTION_UP && !this.dragging) {
                super.performClick();
            }
            this.dragging = false;
            postInvalidateOnAnimation();
        }
        this.lastY = this.currentY;
        return true;
    }

    /** Back to the top: the scroller's position and the list both at offset 0. */
    public final void resetPosition() {
        this.scroller.position = 0.0f;
        scrollToPosition(0);
    }

    /**
     * The target offset in pixels is position times density, and the list scrolls by the
     * difference from the current offset. For example, 100 dp at density 2 with an offset of 150
     * scrolls by 50.
     */
    public final void applyScroll() {
        float position = this.scroller.position;
        AppDrawerView drawer = this.host;
        scrollBy(0, Math.round(drawer.dpToPx(1.0f) * position) - currentScrollOffset());
        updateThumbOffset();
        invalidate();
        drawer.showScrollbar();
    }

    /**
     * Lets the static callSuperDispatchDraw reach RecyclerView's drawing, skipping this class's
     * dispatchDraw, whose clip and translation are already on the canvas.
     */
    private void superDispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
