/*
 * Draws vertical and horizontal scrollbars over a RecyclerView and lets the user drag their thumbs
 * to scroll it. updateScrollPosition recomputes which bars are needed and the centre and length of
 * each thumb from the RecyclerView's scroll range and offset. It then moves state through setState
 * (hidden, visible, dragging), which posts hideRunnable after a delay and restarts showAnimator.
 * The touch callbacks claim a down event on a thumb and turn each move into a scrollBy call
 * through computeScrollDelta. onDrawOver paints the tracks and thumbs from the cached size and
 * thumb fields. All of these share the fields below, so they are expected to run on the UI thread.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScroller2 extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    /**
     * The vertical thumb takes the pressed state set while dragging and the empty set again
     * afterwards.
     */
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_NOT_PRESSED = new int[0];

    /**
     * After a drag ends the bars hide 1200ms later. After a plain scroll they stay visible for
     * 1500ms from the latest setState(STATE_VISIBLE).
     */
    private static final int HIDE_DELAY_AFTER_DRAGGING_MS = 1200;
    private static final int HIDE_DELAY_AFTER_VISIBLE_MS = 1500;
    private static final int VISIBLE_DURATION_MS = 500;

    private static final int STATE_HIDDEN = 0;
    private static final int STATE_VISIBLE = 1;
    private static final int STATE_DRAGGING = 2;
    /**
     * dragState holds DRAG_X or DRAG_Y during a drag and STATE_HIDDEN (0) when no drag is active.
     * animationState uses 0, ANIMATION_STATE_IN and ANIMATION_STATE_OUT.
     */
    private static final int DRAG_X = 1;
    private static final int DRAG_Y = 2;
    private static final int ANIMATION_STATE_OUT = 3;
    private static final int ANIMATION_STATE_IN = 1;

    public final StateListDrawable verticalThumb;
    public final Drawable verticalTrack;
    public final StateListDrawable horizontalThumb;
    public final Drawable horizontalTrack;

    /**
     * Posted on the RecyclerView by setState and cancelled whenever a drag starts or the timer is
     * reset.
     */
    public final TaskRunnable6 hideRunnable = new TaskRunnable6(5, this);
    public final ValueAnimator showAnimator = ValueAnimator.ofFloat(0f, 1f);

    /**
     * Each size is the larger of defaultWidth and the drawable's intrinsic width, so a drawable
     * with no intrinsic size still gets defaultWidth.
     */
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;

    /**
     * margin is the minimum view length for a bar to appear. inset pads both ends of the drag
     * range in onTouchEvent.
     */
    public final int margin;
    public final int inset;

    /**
     * Cached RecyclerView size. These start at 0, so the first onDrawOver after layout only
     * records the size.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    public boolean verticalVisible = false;
    public boolean horizontalVisible = false;

    public int state = STATE_HIDDEN;
    public int dragState = STATE_HIDDEN;
    public int animationState = STATE_HIDDEN;

    /**
     * Overwritten on every move with {inset, size - inset} and passed to computeScrollDelta as the
     * thumb's travel range.
     */
    public final int[] verticalScrollBounds = new int[2];
    public final int[] horizontalScrollBounds = new int[2];

    /**
     * The Y and X fields hold thumb centres, not edges; drawing and hit tests subtract or add half
     * the length.
     */
    public int verticalThumbY;
    public int verticalThumbLength;
    public int horizontalThumbX;
    public int horizontalThumbLength;

    /**
     * The last pointer coordinate applied. It advances after each accepted move, so each scroll
     * delta covers only the motion since the previous one.
     */
    public float verticalDragStart;
    public float horizontalDragStart;

    public RecyclerView recyclerView;

    public FastScroller2(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable, int defaultWidth, int margin, int inset) {
        RecyclerListener scrollListener = new RecyclerListener(5, this);
        this.verticalThumb = verticalThumbDrawable;
        this.verticalTrack = verticalTrackDrawable;
        this.horizontalThumb = horizontalThumbDrawable;
        this.horizontalTrack = horizontalTrackDrawable;
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
        this.margin = margin;
        this.inset = inset;

        this.verticalThumb.setAlpha(255);
        this.verticalTrack.setAlpha(255);

        this.showAnimator.addListener(new TargetAnimatorListener(this));
        this.showAnimator.addUpdateListener(new AnimUpdateListener(19, this));

        // The field is still null at this point, so the detach branch cannot run here. Passing a
        // null RecyclerView returns without attaching anything.
        RecyclerView recycler = this.recyclerView;
        if (recycler == recyclerView) return;
        if (recycler != null) {
            recycler.removeItemDecoration(this);
            this.recyclerView.removeOnItemTouchListener(this);
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.removeCallbacks(this.hideRunnable);
        }

        this.recyclerView = recyclerView;
        RecyclerView.ItemDecoration itemDecoration = this;
        RecyclerView.OnItemTouchListener touchListener = this;
        // Index -1 appends the decoration, so its onDrawOver runs after decorations added earlier.
        this.recyclerView.addItemDecoration(itemDecoration, -1);
        this.recyclerView.addOnItemTouchListener(touchListener);
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    // Maps a thumb movement to a content scroll amount; 0 if the result would leave the scrollable range.
    public static int computeScrollDelta(float thumbOffset, float thumbPosition, int[] range, int scrollRange, int scrollOffset, int viewSize) {
        // The thumb's travel, e.g. bounds {8, 992} give 984. A zero range returns 0 so the
        // division below never divides by zero.
        final int scrollBarRange = range[1] - range[0];

        if (scrollBarRange == 0) {
            return 0;
        }
        int scrollableRange = scrollRange - viewSize;

        float percentScrolled = (thumbPosition - thumbOffset) / (float) scrollBarRange;
        // Moving the thumb from 100 to 200 over 984 gives about 0.1016. With a range of 5000 and a
        // view of 1000 the content can scroll 4000, so the delta is (int) 406.5 = 406.
        int scrollDelta = (int) (percentScrolled * scrollableRange);

        int newOffset = scrollOffset + scrollDelta;

        // The upper bound is exclusive, and a move that would overshoot is dropped entirely rather
        // than clamped. From offset 1000, a delta of 406 lands at 1406 and is returned.
        if (newOffset < scrollableRange && newOffset >= 0) {
            return scrollDelta;
        }
        return 0;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // No thumb is drawn while hidden, so touches are ignored then.
        if (this.state == STATE_HIDDEN) return;

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            boolean vertDragState = isOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
            boolean horizontalDragState = isOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());
            // If a touch hits both thumbs in the corner, the horizontal drag wins.
            if (vertDragState || horizontalDragState) {
                if (horizontalDragState) {
                    this.dragState = DRAG_X;
                    this.horizontalDragStart = (int) motionEvent.getX();
                } else if (vertDragState) {
                    this.dragState = DRAG_Y;
                    this.verticalDragStart = (int) motionEvent.getY();
                }

                this.setState(STATE_DRAGGING);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.state == STATE_DRAGGING) {
            this.verticalDragStart = 0;
            this.horizontalDragStart = 0;
            this.setState(STATE_VISIBLE);
            this.dragState = STATE_HIDDEN;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && this.state == STATE_DRAGGING) {
            // Each move re-runs the show animation so the bars stay fully shown while dragging.
            this.startShowAnimation();

            int offsetX;
            int offsetY;
            float dragPointX;
            float dragPointY;
            int scrollbarPos;

            int dragState = this.dragState;
            int margin = this.inset;
            RecyclerView rv = this.recyclerView;
            if (dragState == DRAG_X) {
                dragPointX = motionEvent.getX();
                scrollbarPos = this.viewWidth - margin;

                this.horizontalScrollBounds[0] = margin;
                this.horizontalScrollBounds[1] = scrollbarPos;

                // The pointer is clamped to [inset, size - inset] so computeScrollDelta never sees
                // a position outside its bounds.
                dragPointX = Math.max(margin, Math.min(scrollbarPos, dragPointX));
                // Moves within 2px of the current thumb centre are ignored. The start point still
                // advances whenever a move passes this check, even if the scroll delta is 0.
                if (!(Math.abs(this.horizontalThumbX - dragPointX) < 2f)) {
                    offsetX = computeScrollDelta(this.horizontalDragStart, dragPointX, this.horizontalScrollBounds, rv.computeHorizontalScrollRange(), rv.computeHorizontalScrollOffset(), this.viewWidth);
                    if (offsetX != 0) {
                        rv.scrollBy(offsetX, 0);
                    }
                    this.horizontalDragStart = dragPointX;
                }
            }

            if (this.dragState == DRAG_Y) {
                dragPointY = motionEvent.getY();
                scrollbarPos = this.viewHeight - margin;

                this.verticalScrollBounds[0] = margin;
                this.verticalScrollBounds[1] = scrollbarPos;

                dragPointY = Math.max(margin, Math.min(scrollbarPos, dragPointY));
                if (!(Math.abs(this.verticalThumbY - dragPointY) < 2f)) {
                    offsetY = computeScrollDelta(this.verticalDragStart, dragPointY, this.verticalScrollBounds, rv.computeVerticalScrollRange(), rv.computeVerticalScrollOffset(), this.viewHeight);
                    if (offsetY != 0) {
                        rv.scrollBy(0, offsetY);
                    }
                    this.verticalDragStart = dragPointY;
                }
            }
        }
    }

    /** True while the user drags the thumb. */
    public final boolean isDragging() {
        return this.state == STATE_DRAGGING;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // While visible, only a down on a thumb is claimed; it starts a drag and returns true.
        // While dragging, every event is intercepted so the list does not scroll on its own. While
        // hidden, nothing is intercepted.
        if (this.state == STATE_VISIBLE) {
            boolean verticalHit = isOnVerticalThumb(motionEvent.getX(), motionEvent.getY());
            boolean horizontalHit = isOnHorizontalThumb(motionEvent.getX(), motionEvent.getY());

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && (verticalHit || horizontalHit)) {
                if (horizontalHit) {
                    this.dragState = DRAG_X;
                    horizontalDragStart = (int) motionEvent.getX();
                } else {
                    this.dragState = DRAG_Y;

                    verticalDragStart = (int) motionEvent.getY();
                }
                this.setState(STATE_DRAGGING);
                return true;
            }
        } else {
            return this.state == STATE_DRAGGING;
        }
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        // A size change refreshes the cache and hides the bars, skipping this frame. The next
        // scroll update shows them again with geometry based on the new size.
        if (this.viewWidth != this.recyclerView.getWidth() || this.viewHeight != this.recyclerView.getHeight()) {
            this.viewWidth = this.recyclerView.getWidth();
            this.viewHeight = this.recyclerView.getHeight();
            setState(STATE_HIDDEN);
            return;
        }

        // Only animationState decides whether anything is drawn; state and the visibility flags
        // are checked after it.
        if (this.animationState == STATE_HIDDEN) {
            return;
        }

        if (this.verticalVisible) {
            int posX = this.viewWidth - this.verticalThumbWidth;
            // Converts the thumb's centre to its top edge.
            int thumbY = this.verticalThumbY - this.verticalThumbLength / 2;

            this.verticalThumb.setBounds(0, 0, verticalThumbWidth, this.verticalThumbLength);
            this.verticalTrack.setBounds(0, 0, verticalTrackWidth, this.viewHeight);

            // In RTL the track stays at x = 0. The canvas is translated by the thumb width and
            // flipped so the mirrored thumb covers [0, width]. Each flip and translate is then
            // undone in reverse order so later drawing is unaffected.
            if (this.recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                this.verticalTrack.draw(canvas);
                canvas.translate(verticalThumbWidth, thumbY);
                canvas.scale(-1, 1);
                this.verticalThumb.draw(canvas);
                canvas.scale(-1, 1);
                canvas.translate(-verticalThumbWidth, -thumbY);
            } else {
                // In LTR the track and thumb sit at the right edge. The final translate restores
                // the canvas origin.
                canvas.translate(posX, 0);
                this.verticalTrack.draw(canvas);
                canvas.translate(0, thumbY);
                this.verticalThumb.draw(canvas);
                canvas.translate(-posX, -thumbY);
            }
        }

        if (this.horizontalVisible) {
            int posY = this.viewHeight - this.horizontalThumbHeight;
            int thumbX = this.horizontalThumbX - this.horizontalThumbLength / 2;

            this.horizontalThumb.setBounds(0, 0, this.horizontalThumbLength, this.horizontalThumbHeight);
            this.horizontalTrack.setBounds(0, 0, this.viewWidth, horizontalTrackHeight);

            // The horizontal bar runs along the bottom edge at the same position for both layout
            // directions.
            canvas.translate(0, posY);
            this.horizontalTrack.draw(canvas);
            canvas.translate(thumbX, 0);
            this.horizontalThumb.draw(canvas);
            canvas.translate(-thumbX, -posY);
        }
    }

    public final boolean isOnHorizontalThumb(float x, float y) {
        // A hit needs y inside the bottom strip and x within half the thumb length of its centre.
        if (y >= this.viewHeight - this.horizontalThumbHeight) {
            return x >= this.horizontalThumbX - horizontalThumbLength / 2 && x <= this.horizontalThumbX + horizontalThumbLength / 2;
        }
        return false;
    }

    public final boolean isOnVerticalThumb(float x, float y) {
        boolean correct = false;
        // The strip tested follows the side the vertical bar is drawn on: the left edge in RTL,
        // the right edge otherwise.
        if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            correct = x <= verticalThumbWidth;
        } else {
            correct = x >= this.viewWidth - verticalThumbWidth;
        }

        if (correct) {
            return y >= this.verticalThumbY - verticalThumbLength / 2 && y <= this.verticalThumbY + verticalThumbLength / 2;
        }
        return false;
    }

    public final void setState(int state) {
        RecyclerView rv = this.recyclerView;
        Runnable hideHandler = this.hideRunnable;
        Drawable vertThumbDrawable = this.verticalThumb;
        // Entering a drag shows only the vertical thumb as pressed and cancels any pending hide.
        if (state == STATE_DRAGGING && this.state != STATE_DRAGGING) {
            vertThumbDrawable.setState(STATE_PRESSED);
            rv.removeCallbacks(hideHandler);
        }
        // Hiding just invalidates the view. Every other state restarts the show animation.
        if (state == STATE_HIDDEN) {
            rv.invalidate();
        } else {
            startShowAnimation();
        }
        // Leaving a drag takes priority over the visible case and uses the shorter delay. Repeated
        // STATE_VISIBLE calls from scrolling keep pushing the 1500ms hide back.
        if (this.state == STATE_DRAGGING && state != STATE_DRAGGING) {
            vertThumbDrawable.setState(STATE_NOT_PRESSED);
            rv.removeCallbacks(hideHandler);
            rv.postDelayed(hideHandler, HIDE_DELAY_AFTER_DRAGGING_MS);
        } else if (state == STATE_VISIBLE) {
            rv.removeCallbacks(hideHandler);
            rv.postDelayed(hideHandler, HIDE_DELAY_AFTER_VISIBLE_MS);
        }
        // The state is assigned last because the checks above compare the new value with the old
        // one.
        this.state = state;
    }

    /**
     * Called on every scroll: recomputes which bars are needed and where their thumbs sit. A bar
     * shows only when the content is larger than the view and the view is at least margin (the
     * minimum scrollbar range) long.
     */
    public final void updateScrollPosition(int offsetX, int offsetY) {
        int verticalRange = this.recyclerView.computeVerticalScrollRange();
        int height = this.viewHeight;
        this.verticalVisible = verticalRange - height > 0 && height >= this.margin;

        int horizontalRange = this.recyclerView.computeHorizontalScrollRange();
        int width = this.viewWidth;
        this.horizontalVisible = horizontalRange - width > 0 && width >= this.margin;

        if (!this.verticalVisible && !this.horizontalVisible) {
            if (this.state != STATE_HIDDEN) {
                setState(STATE_HIDDEN);
            }
            return;
        }

        if (this.verticalVisible) {
            // Thumb centre and length scale the visible part of the content onto the view height.
            float middleScreenPos = offsetY + height / 2.0f;
            // With height 1000, range 5000 and offsetY 2000, the centre is 2500, so thumbY is
            // 1000*2500/5000 = 500. The length is min(1000, 1000000/5000) = 200.
            this.verticalThumbY = (int) ((height * middleScreenPos) / verticalRange);
            this.verticalThumbLength = Math.min(height, (height * height) / verticalRange);
        }

        if (this.horizontalVisible) {
            float middleScreenPos = offsetX + width / 2.0f;
            this.horizontalThumbX = (int) ((width * middleScreenPos) / horizontalRange);
            this.horizontalThumbLength = Math.min(width, (width * width) / horizontalRange);
        }

        // A scroll during a drag leaves the dragging state alone so it is not dropped mid-gesture.
        if (this.state == STATE_HIDDEN || this.state == STATE_VISIBLE) {
            setState(STATE_VISIBLE);
        }
    }

    public final void startShowAnimation() {
        // OUT deliberately falls through to the hidden case after cancelling. Both then animate
        // from the current animated value up to 1 over 500ms. When animationState is already IN,
        // nothing is restarted.
        switch (this.animationState) {
            case ANIMATION_STATE_OUT:
                this.showAnimator.cancel();
            case STATE_HIDDEN:
                this.animationState = ANIMATION_STATE_IN;
                this.showAnimator.setFloatValues((Float) this.showAnimator.getAnimatedValue(), 1);
                this.showAnimator.setDuration(VISIBLE_DURATION_MS);
                this.showAnimator.setStartDelay(0);
                this.showAnimator.start();
                break;
        }
    }
}
