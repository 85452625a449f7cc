/*
 * Draws a thin track and thumb along the left or right edge of a vertically scrolling
 * RecyclerView, plus a bubble showing the current section's first letter while the thumb is
 * dragged. updateThumbPosition derives the thumb's size and top, whether scrolling is possible and
 * the section from estimated metrics (row count times a measured row height), and it runs at the
 * start of each draw and each handled touch. handleTouch turns finger movement into a requested
 * thumb top, and moveThumbTo maps that top back to a scroll position, using scrollBy for short
 * distances and scrollToPositionWithOffset for long jumps. Drag state, the last requested scroll
 * target and the cached row height are shared between these paths. getSelectedIndex picks the
 * side: 0 means left, anything else right.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class FastScroller3 extends Slider2 {
    /**
     * Each use fetches the recycler view again from here and skips its work when get() yields
     * null.
     */
    public final WeakHolder recyclerViewRef;
    public final int touchSlop;
    public final int trackWidth;
    public final int thumbWidth;
    public final int minThumbHeight;
    public int thumbHeight;
    public final int sectionBubbleSize;
    public final int bubbleOffset;
    public final int trackMargin;
    public final int verticalPadding;
    /**
     * Pixel distance, at least 1, below which moveThumbTo redraws the thumb without issuing a
     * scroll.
     */
    public final int scrollSlop;
    public final Paint trackPaint;
    public final Paint thumbPaint;
    public final Paint bubblePaint;
    public final Paint textPaint;
    public final Rect rect;
    public final RectF rectF;
    public final Path path;
    public final ScrollerCallback scrollListener;
    /**
     * Set by updateThumbPosition when the content is taller than the view and the thumb has room
     * to move; when false nothing is drawn and touches are not handled.
     */
    public boolean scrollable;
    public boolean dragging;
    /**
     * Keeps the j and k0 calls with scrollListener paired across attach and detach.
     */
    public boolean attached;
    public float touchDownX;
    public float touchDownY;
    /**
     * Y of the previous touch event, used as the drag anchor when a move starts a drag from the
     * thumb.
     */
    public float lastTouchY;
    /**
     * During a drag the requested thumb top is dragOffset + (y - dragAnchorY).
     */
    public float dragAnchorY;
    public int dragOffset;
    /**
     * Last scroll position requested by moveThumbTo; Integer.MIN_VALUE means none and is restored
     * whenever dragging starts or stops.
     */
    public int targetScrollY;
    /**
     * Absolute y in view coordinates, between getTrackTop() and getTrackTop() plus the thumb's
     * free range.
     */
    public int thumbTop;
    public String currentSection;
    public DrawerConfig sectionIndexer;
    /**
     * Last positive row height measured by getItemHeight; 0 until a row has been measured.
     */
    public int cachedItemHeight;

    public FastScroller3(RecyclerView sceneView) {
        super(sceneView.getContext());
        this.rect = new Rect();
        this.rectF = new RectF();
        this.path = new Path();
        this.scrollListener = new ScrollerCallback(7, this);
        this.targetScrollY = Integer.MIN_VALUE;
        this.recyclerViewRef = new WeakHolder(sceneView);
        this.touchSlop = ViewConfiguration.get(sceneView.getContext()).getScaledTouchSlop();
        this.trackWidth = DisplayUtils.dpToPxInt(3.0F);
        this.thumbWidth = DisplayUtils.dpToPxInt(5.0F);
        this.minThumbHeight = DisplayUtils.dpToPxInt(32.0F);
        this.thumbHeight = this.minThumbHeight;
        this.sectionBubbleSize = DisplayUtils.dpToPxInt(65.0F);
        this.bubbleOffset = DisplayUtils.dpToPxInt(12.0F);
        this.trackMargin = DisplayUtils.dpToPxInt(10.0F);
        this.verticalPadding = DisplayUtils.dpToPxInt(10.0F);
        this.scrollSlop = Math.max(1, DisplayUtils.dpToPxInt(1.0F));
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.trackPaint = new Paint(1);
        this.thumbPaint = new Paint(1);
        this.bubblePaint = new Paint(1);
        this.textPaint = new Paint(1);
        this.trackPaint.setColor(Color.argb(57, 255, 255, 255));
        // Gives the thumb, bubble and text their colors from the theme's primary color.
        this.setThemeColor(IconLabelUtils.resolveColorOrDefault(this.getContext(), R.attr.colorPrimary));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // Text is half the bubble's size, so one letter fits inside it.
        this.textPaint.setTextSize((float) this.sectionBubbleSize * 0.5F);
    }

    @Override
    public View getSliderView() {
        return this;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.isEnabled()) {
            return super.onTouchEvent(event);
        } else {
            // The scroller gets the event first; the base class sees it only when the scroller
            // doesn't claim it.
            return this.handleTouch(event) || super.onTouchEvent(event);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecyclerView recyclerView = (RecyclerView) this.recyclerViewRef.get();
        if (recyclerView != null && !this.attached) {
            recyclerView.j(this.scrollListener);
            this.attached = true;
        }

        // Reattaching shows the scroller fully opaque and untranslated right away.
        this.resetVisibility();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops any pending fade or slide before detaching.
        this.animate().cancel();
        RecyclerView recyclerView = (RecyclerView) this.recyclerViewRef.get();
        if (recyclerView != null && this.attached) {
            recyclerView.k0(this.scrollListener);
            this.attached = false;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RecyclerView recyclerView = (RecyclerView) this.recyclerViewRef.get();
        if (recyclerView != null) {
            // Thumb metrics are recomputed each frame, so they follow scrolls and layout changes.
            this.updateThumbPosition(recyclerView);
            if (this.scrollable) {
                int trackXStart = this.getThumbX(this.trackWidth);
                int trackTop = this.getTrackTop();
                int trackBottom = this.getTrackBottom();
                float trackRadius = (float) this.trackWidth / 2.0F;
                this.rectF.set((float) trackXStart, (float) trackTop, (float) (trackXStart + this.trackWidth), (float) trackBottom);
                canvas.drawRoundRect(this.rectF, trackRadius, trackRadius, this.trackPaint);
                int thumbXStart = this.getThumbX(this.thumbWidth);
                float thumbRadius = (float) this.thumbWidth / 2.0F;
                this.rectF.set((float) thumbXStart, (float) this.thumbTop, (float) (thumbXStart + this.thumbWidth), (float) (this.thumbTop + this.thumbHeight));
                canvas.drawRoundRect(this.rectF, thumbRadius, thumbRadius, this.thumbPaint);
                if (this.dragging && this.currentSection != null && !this.currentSection.isEmpty()) {
                    float thumbCenterY = (float) this.thumbTop + (float) this.thumbHeight / 2.0F;
                    // The bubble's bottom edge sits at the thumb's vertical center, then is
                    // clamped to stay inside the view.
                    float rawBubbleTop = thumbCenterY - (float) this.sectionBubbleSize;
                    int maxBubbleTop = Math.max(0, this.getHeight() - this.sectionBubbleSize);
                    int bubbleTop = clamp((int) rawBubbleTop, 0, maxBubbleTop);
                    // On the left side the bubble extends right of the track; on the right side it
                    // extends to the left.
                    boolean onLeft = this.getSelectedIndex() == 0;
                    float rawBubbleLeft;
                    if (onLeft) {
                        rawBubbleLeft = (float) trackXStart + trackRadius + (float) this.bubbleOffset;
                    } else {
                        rawBubbleLeft = (float) trackXStart + trackRadius - (float) this.bubbleOffset - (float) this.sectionBubbleSize;
                    }

                    int maxBubbleLeft = Math.max(0, this.getWidth() - this.sectionBubbleSize);
                    int bubbleLeft = clamp((int) rawBubbleLeft, 0, maxBubbleLeft);
                    this.rectF.set((float) bubbleLeft, (float) bubbleTop, (float) (bubbleLeft + this.sectionBubbleSize), (float) (bubbleTop + this.sectionBubbleSize));
                    float cornerRadius = (float) this.sectionBubbleSize / 2.0F;
                    this.path.reset();
                    float left = this.rectF.left;
                    float top = this.rectF.top;
                    // The corner facing the track stays square
                    if (onLeft) {
                        this.path.moveTo(left, top + cornerRadius);
                        this.path.quadTo(this.rectF.left, this.rectF.top, this.rectF.left + cornerRadius, this.rectF.top);
                        this.path.lineTo(this.rectF.right - cornerRadius, this.rectF.top);
                        this.path.quadTo(this.rectF.right, this.rectF.top, this.rectF.right, this.rectF.top + cornerRadius);
                        this.path.lineTo(this.rectF.right, this.rectF.bottom - cornerRadius);
                        this.path.quadTo(this.rectF.right, this.rectF.bottom, this.rectF.right - cornerRadius, this.rectF.bottom);
                        this.path.lineTo(this.rectF.left, this.rectF.bottom);
                        this.path.lineTo(this.rectF.left, this.rectF.top + cornerRadius);
                    } else {
                        this.path.moveTo(left, top + cornerRadius);
                        this.path.quadTo(this.rectF.left, this.rectF.top, this.rectF.left + cornerRadius, this.rectF.top);
                        this.path.lineTo(this.rectF.right - cornerRadius, this.rectF.top);
                        this.path.quadTo(this.rectF.right, this.rectF.top, this.rectF.right, this.rectF.top + cornerRadius);
                        this.path.lineTo(this.rectF.right, this.rectF.bottom);
                        this.path.lineTo(this.rectF.left + cornerRadius, this.rectF.bottom);
                        this.path.quadTo(this.rectF.left, this.rectF.bottom, this.rectF.left, this.rectF.bottom - cornerRadius);
                        this.path.lineTo(this.rectF.left, this.rectF.top + cornerRadius);
                    }

                    this.path.close();
                    canvas.drawPath(this.path, this.bubblePaint);
                    Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
                    // Shifts the baseline by half of ascent plus descent to center the text; with
                    // ascent -30 and descent 8, the baseline is 11 px below the center.
                    float baseline = this.rectF.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2.0F;
                    canvas.drawText(this.currentSection, this.rectF.centerX(), baseline, this.textPaint);
                }

            }
        }
    }

    private int getTrackTop() {
        return this.verticalPadding;
    }

    private int getTrackHeight() {
        // Height minus padding at top and bottom, never negative.
        return Math.max(0, this.getHeight() - this.verticalPadding * 2);
    }

    private int getTrackBottom() {
        return this.getTrackTop() + this.getTrackHeight();
    }

    /**
     * If min exceeds max, the result is min.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public final boolean handleTouch(MotionEvent event) {
        RecyclerView recyclerView = (RecyclerView) this.recyclerViewRef.get();
        if (recyclerView != null && this.isEnabled()) {
            this.updateThumbPosition(recyclerView);
            // With nothing to scroll, any drag in progress is ended and the event is left to the
            // base class.
            if (!this.scrollable) {
                this.setDragging(false);
                return false;
            } else {
                // A drag already under way claims the event even when no case below sets handled.
                boolean handled = this.dragging;
                float x = event.getX();
                float y = event.getY();
                switch (event.getActionMasked()) {
                    // Action codes follow MotionEvent: 0 is down, 1 up, 2 move, 3 cancel, 4
                    // outside.
                    case 0:
                        this.touchDownX = x;
                        this.touchDownY = y;
                        this.lastTouchY = y;
                        // A hidden scroller (alpha 0) doesn't start a drag on touch-down.
                        if (this.getAlpha() > 0.0F && this.isInTouchTarget(x, y)) {
                            this.dragAnchorY = y;
                            // A touch off the thumb places the finger two thirds down the thumb: y
                            // 400 with a 90 px thumb requests top 340.
                            this.dragOffset = this.isOnThumb(x, y) ? this.thumbTop : (int) (y - (float) this.thumbHeight * 0.6666667F);
                            this.setDragging(true);
                            this.moveThumbTo(recyclerView, this.dragOffset);
                            this.updateThumbPosition(recyclerView);
                            handled = true;
                        }
                        break;
                    // Up, cancel and outside each end the drag.
                    case 1:
                    case 3:
                    case 4:
                        this.setDragging(false);
                        break;
                    case 2:
                        // Covers a touch-down inside the strip that didn't start a drag, e.g.
                        // while alpha was 0, once the finger travels past the touch slop.
                        if (!this.dragging && this.isInTouchTarget(this.touchDownX, this.touchDownY) && Math.abs(y - this.touchDownY) > (float) this.touchSlop) {
                            if (this.isOnThumb(this.touchDownX, this.touchDownY)) {
                                // Grabbing the thumb keeps its position and anchors at the
                                // previous y, so the thumb moves with the finger without jumping.
                                this.dragAnchorY = this.lastTouchY;
                                this.dragOffset = this.thumbTop;
                            } else {
                                this.dragAnchorY = y;
                                this.dragOffset = (int) (y - (float) this.thumbHeight * 0.6666667F);
                                this.setDragging(true);
                                this.moveThumbTo(recyclerView, this.dragOffset);
                                this.updateThumbPosition(recyclerView);
                            }

                            if (!this.dragging) {
                                this.setDragging(true);
                            }

                            handled = true;
                        }

                        // For example, dragOffset 340, anchor 400 and y 450 request a thumb top of
                        // 390.
                        if (this.dragging) {
                            this.moveThumbTo(recyclerView, this.dragOffset + (int) (y - this.dragAnchorY));
                            this.updateThumbPosition(recyclerView);
                            handled = true;
                        }
                }

                // Recorded for every event, including unhandled ones.
                this.lastTouchY = y;
                return handled;
            }
        } else {
            return false;
        }
    }

    public final boolean isInTouchTarget(float x, float y) {
        // The strip is touchTargetWidth wide, on the same side as the track.
        if (y >= 0.0F && y < (float) this.getHeight()) {
            int touchTargetWidth = this.getSliderTouchTargetWidth();
            return this.getSelectedIndex() == 0 ? x >= 0.0F && x < (float) touchTargetWidth : x >= (float) (this.getWidth() - touchTargetWidth) && x < (float) this.getWidth();
        } else {
            return false;
        }
    }

    private int getSliderTouchTargetWidth() {
        SliderThumb startThumb = this.getStartThumb();
        SliderThumb endThumb = this.getEndThumb();
        int preferredWidth = 0;
        if (startThumb.fraction > 0.0F) {
            // Width scaled by the end fraction over the start fraction; when the end is a quarter
            // of the start, a 1000 px view gets a 250 px strip.
            preferredWidth = (int) ((float) this.getWidth() * endThumb.fraction / startThumb.fraction);
        }

        // Kept at least TouchTarget.minSize and at most the view width.
        return Math.min(this.getWidth(), Math.max(preferredWidth, TouchTarget.minSize));
    }

    public final boolean isOnThumb(float x, float y) {
        // Both axes use the widened ranges, so a thin thumb still has a full-size touch target.
        int thumbXStart = this.getThumbX(this.thumbWidth);
        int thumbYTop = this.thumbTop;
        return isPointInRange(x, thumbXStart, thumbXStart + this.thumbWidth, this.getWidth()) && isPointInRange(y, thumbYTop, thumbYTop + this.thumbHeight, this.getHeight());
    }

    // Widens ranges smaller than the minimum touch target, keeping them inside [0, extent)
    public static boolean isPointInRange(float value, int start, int end, int extent) {
        int size = end - start;
        if (size >= TouchTarget.minSize) {
            return value >= (float) start && value < (float) end;
        } else {
            // With a 48 px minimum, range 100 to 110 widens to 81 to 129; near the start, range 5
            // to 15 becomes 0 to 48.
            int targetStart = start - (TouchTarget.minSize - size) / 2;
            if (targetStart < 0) {
                targetStart = 0;
            }

            int targetEnd = targetStart + TouchTarget.minSize;
            // If the widened range overruns the extent it is shifted back, and an extent shorter
            // than the minimum is used whole.
            if (targetEnd > extent) {
                targetEnd = extent;
                targetStart = extent - TouchTarget.minSize;
                if (targetStart < 0) {
                    targetStart = 0;
                }
            }

            return value >= (float) targetStart && value < (float) targetEnd;
        }
    }

    public final int getThumbX(int width) {
        if (this.getSelectedIndex() == 0) {
            return this.trackMargin;
        } else {
            // Mirrors the left position, with the item's right edge trackMargin from the view's
            // right edge.
            return this.getWidth() - this.trackMargin - width;
        }
    }

    private int getThumbOffsetRange() {
        // Distance the thumb's top can travel within the track.
        return Math.max(0, this.getTrackHeight() - this.thumbHeight);
    }

    public final void moveThumbTo(RecyclerView recyclerView, int requestedTop) {
        int range = this.getThumbOffsetRange();
        // A thumb that fills the track can't map to a scroll position, so nothing changes.
        if (range <= 0) {
            return;
        }

        int trackTop = this.getTrackTop();
        int newThumbTop = clamp(requestedTop, trackTop, trackTop + range);
        // Estimated content height minus the viewport, i.e. the largest scroll offset.
        int maxScroll = this.getScrollRange(recyclerView) - recyclerView.getHeight();
        // Scroll scales linearly with thumb travel: range 500, thumb 250 px down and maxScroll
        // 4000 give 2000; long math keeps the product from overflowing int.
        int rawScrollY = (int) ((long) maxScroll * ((long) (newThumbTop - trackTop)) / (long) range);
        int scrollY = clamp(rawScrollY, 0, Math.max(0, maxScroll));
        // Moves landing within scrollSlop of the last target only redraw the thumb and issue no
        // new scroll.
        if (this.targetScrollY != Integer.MIN_VALUE && Math.abs(scrollY - this.targetScrollY) < this.scrollSlop) {
            this.thumbTop = newThumbTop;
            this.invalidate();
            return;
        }

        this.targetScrollY = scrollY;
        int contentOffset = scrollY - recyclerView.getPaddingTop();
        int itemHeight = this.getItemHeight(recyclerView);
        // Without a measurable row height no scroll is issued, but the thumb still moves.
        if (itemHeight != 0) {
            // Padding cancels out, so delta equals scrollY minus the current estimated offset.
            int delta = contentOffset - (this.getScrollOffset(recyclerView) - recyclerView.getPaddingTop());
            if (Math.abs(delta) < this.scrollSlop) {
                this.thumbTop = newThumbTop;
                this.invalidate();
                return;
            }

            // A jump up to the viewport height, or one row if rows are taller, scrolls directly;
            // longer jumps reposition by row.
            int maxDirectScroll = Math.max(recyclerView.getHeight(), itemHeight);
            if (Math.abs(delta) <= maxDirectScroll) {
                recyclerView.scrollBy(0, delta);
            } else {
                // For example, content offset 1050 and 100 px rows give row 10 and rowOffset -50,
                // the part of that row already scrolled past.
                int row = Math.max(0, contentOffset / itemHeight);
                int rowOffset = row * itemHeight - contentOffset;
                LinearLayoutManager layoutManager = findLinearLayoutManager(recyclerView);
                if (layoutManager != null) {
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                        int position = 0;
                        int itemCount = gridManager.getItemCount();
                        if (itemCount > 0) {
                            int spanCount = gridManager.getSpanCount();
                            GridLayoutManager.SpanSizeLookup spanLookup = gridManager.getSpanSizeLookup();
                            int high = itemCount - 1;
                            // Span group indexes don't decrease with position, which lets a binary
                            // search work; the target row is clamped to the last row so a match
                            // exists.
                            int targetRow = clamp(row, 0, spanLookup.getSpanGroupIndex(high, spanCount));
                            int low = 0;
                            int found = high;

                            // Binary search for the first position whose line reaches the target row
                            while (low <= high) {
                                int mid = (low + high) / 2;
                                if (spanLookup.getSpanGroupIndex(mid, spanCount) >= targetRow) {
                                    high = mid - 1;
                                    found = mid;
                                } else {
                                    low = mid + 1;
                                }
                            }

                            // Steps back while the preceding position shares the row, so position
                            // ends on the row's first item.
                            for (position = found; position > 0 && spanLookup.getSpanGroupIndex(position - 1, spanCount) == targetRow; --position) {
                            }
                        }

                        // For a grid the row index is replaced by an adapter position; in a plain
                        // list they are the same.
                        row = position;
                    }

                    // With no vertical linear layout manager, long jumps do nothing, but the thumb
                    // still moves.
                    layoutManager.scrollToPositionWithOffset(row, rowOffset - recyclerView.getPaddingTop());
                }
            }
        }

        // The thumb takes the requested top even when the resulting scroll lands elsewhere.
        this.thumbTop = newThumbTop;
        this.invalidate();
    }

    public final int getItemHeight(RecyclerView recyclerView) {
        // With no children to measure, the cached height is returned, which is 0 before any
        // measurement.
        if (recyclerView.getChildCount() == 0) {
            return this.cachedItemHeight;
        } else {
            LinearLayoutManager layoutManager = findLinearLayoutManager(recyclerView);
            View itemView = null;
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                int spanCount = gridManager.getSpanCount();

                childFound:
                {
                    for (int index = 0; index < recyclerView.getChildCount(); ++index) {
                        View child = recyclerView.getChildAt(index);
                        ViewGroup.LayoutParams params = child.getLayoutParams();
                        if (params instanceof GridLayoutParams) {
                            int offset = ((GridLayoutParams) params).anchorOffset;
                            // In a grid, the first child whose anchorOffset is below the span
                            // count is measured; if none qualifies, a cached positive height is
                            // preferred over measuring the first child.
                            if (offset < spanCount) {
                                itemView = child;
                                break childFound;
                            }
                        }
                    }

                    if (this.cachedItemHeight > 0) {
                        return this.cachedItemHeight;
                    }

                    itemView = recyclerView.getChildAt(0);
                }
            } else {
                itemView = recyclerView.getChildAt(0);
            }

            if (itemView == null) {
                return this.cachedItemHeight;
            } else {
                // Row height includes decorations and margins, matching how the scroll offset and
                // range are estimated.
                RecyclerView.getDecoratedBoundsWithMargins(itemView, this.rect);
                int height = this.rect.height();
                // Only positive heights are cached, but the measured height is returned even when
                // it is 0.
                if (height > 0) {
                    this.cachedItemHeight = height;
                }

                return height;
            }
        }
    }

    public final int getScrollOffset(RecyclerView recyclerView) {
        int childTop = -1;
        int row = -1;
        if (recyclerView.getChildCount() != 0) {
            View firstChild = recyclerView.getChildAt(0);
            if (findLinearLayoutManager(recyclerView) != null) {
                // The first attached child's layout position stands for the first visible item.
                row = ((RecyclerView.LayoutParams) firstChild.getLayoutParams()).getViewLayoutPosition();
            }
        }

        if (row != -1) {
            LinearLayoutManager layoutManager = findLinearLayoutManager(recyclerView);
            if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                // In a grid the position is turned into its row index.
                row = gridManager.getSpanSizeLookup().getSpanGroupIndex(row, gridManager.getSpanCount());
            }
        }

        if (row == -1) {
            return 0;
        } else {
            int itemHeight = this.getItemHeight(recyclerView);
            if (recyclerView.getChildCount() != 0) {
                View firstChild = recyclerView.getChildAt(0);
                RecyclerView.getDecoratedBoundsWithMargins(firstChild, this.rect);
                childTop = this.rect.top;
            }

            // Offset assumes uniform rows: padding 20, row 10, 100 px rows and a child top of -30
            // give 20 + 1000 + 30 = 1050.
            return recyclerView.getPaddingTop() + row * itemHeight - childTop;
        }
    }

    public final int getScrollRange(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = findLinearLayoutManager(recyclerView);
        int rowCount = 0;
        if (layoutManager != null) {
            int itemCount = layoutManager.getItemCount();
            if (itemCount != 0) {
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                    // Row count is the last item's span group plus one; 45 one-span items in 4
                    // columns give group 11, so 12 rows.
                    rowCount = gridManager.getSpanSizeLookup().getSpanGroupIndex(itemCount - 1, gridManager.getSpanCount()) + 1;
                } else {
                    rowCount = itemCount;
                }
            }
        }

        if (rowCount == 0) {
            return 0;
        } else {
            int itemHeight = this.getItemHeight(recyclerView);
            // For example, 12 rows of 100 px with 20 px padding at top and bottom give 1240; an
            // unmeasured row height yields 0.
            return itemHeight == 0 ? 0 : rowCount * itemHeight + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
        }
    }

    public static LinearLayoutManager findLinearLayoutManager(RecyclerView recyclerView) {
        // GridLayoutManager extends LinearLayoutManager, so vertical grids qualify as well.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a vertical LinearLayoutManager (orientation 1) qualifies; any other yields null.
        return layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getOrientation() == 1 ? (LinearLayoutManager) layoutManager : null;
    }

    public final void updateThumbPosition(RecyclerView recyclerView) {
        int maxScroll = this.getScrollRange(recyclerView) - recyclerView.getHeight();
        int scrollRange = this.getScrollRange(recyclerView);
        int trackHeight = this.getTrackHeight();
        this.thumbHeight = this.minThumbHeight;
        if (scrollRange > 0 && trackHeight > 0) {
            // Thumb height matches the viewport's share of the content: view 1000, content 5000
            // and track 980 give 196, then it is kept between minThumbHeight and the track height.
            this.thumbHeight = Math.min(trackHeight, Math.max(this.minThumbHeight, (int) ((float) recyclerView.getHeight() / (float) scrollRange * (float) trackHeight)));
        }

        int range = this.getThumbOffsetRange();
        // Needs both content taller than the view and room for the thumb to move.
        this.scrollable = maxScroll > 0 && range > 0;
        int computedTop = this.getTrackTop();
        if (this.scrollable) {
            // The inverse of moveThumbTo's mapping: offset 2000 of maxScroll 4000 with range 500
            // puts the thumb 250 px below the track top.
            computedTop = this.getTrackTop() + (int) ((long) range * (long) this.getScrollOffset(recyclerView) / (long) maxScroll);
        }

        // While dragging the thumb keeps its own position
        if (this.dragging && this.scrollable) {
            // Clamping keeps a dragged thumb inside the track when its height or the track height
            // has changed.
            this.thumbTop = clamp(this.thumbTop, this.getTrackTop(), this.getTrackTop() + range);
        } else {
            this.thumbTop = computedTop;
        }

        // The section is cleared first, so it stays null without an indexer, visible children or
        // named sections.
        this.currentSection = null;
        if (this.sectionIndexer != null) {
            int firstPosition = -1;
            if (recyclerView.getChildCount() != 0) {
                View firstChild = recyclerView.getChildAt(0);
                if (findLinearLayoutManager(recyclerView) != null) {
                    firstPosition = ((RecyclerView.LayoutParams) firstChild.getLayoutParams()).getViewLayoutPosition();
                }
            }

            if (firstPosition != -1) {
                List sections = this.sectionIndexer.getSectionNames();
                if (sections != null && !sections.isEmpty()) {
                    String section = null;
                    int sectionPosition = -1;

                    for (Iterator iterator = sections.iterator(); iterator.hasNext(); ) {
                        String name = (String) iterator.next();
                        if (name != null && !name.isEmpty()) {
                            int position = this.sectionIndexer.getSectionPosition(name);
                            // Picks the section with the largest position not past the first
                            // visible item: A at 0, B at 12 and C at 30 with item 20 first give B;
                            // on equal positions the later name wins.
                            if (position != -1 && position <= firstPosition && (sectionPosition == -1 || position >= sectionPosition)) {
                                sectionPosition = position;
                                section = name;
                            }
                        }
                    }

                    // If no section starts at or before the first visible item, the first
                    // non-empty name is used.
                    if (section == null) {
                        Iterator iterator = sections.iterator();

                        while (iterator.hasNext()) {
                            String name = (String) iterator.next();
                            if (name != null && !name.isEmpty()) {
                                section = name;
                                break;
                            }
                        }
                    }

                    if (section != null) {
                        // The bubble shows only the first character, uppercased in the default
                        // locale.
                        if (section.length() <= 1) {
                            this.currentSection = section.toUpperCase(Locale.getDefault());
                        } else {
                            this.currentSection = section.substring(0, 1).toUpperCase(Locale.getDefault());
                        }
                    }

                }
            }
        }

    }

    private void setDragging(boolean dragging) {
        // Runs only on an actual change, so repeated calls with the same value have no effect.
        if (this.dragging != dragging) {
            this.dragging = dragging;
            RecyclerView recyclerView = (RecyclerView) this.recyclerViewRef.get();
            if (dragging && recyclerView != null) {
                this.targetScrollY = Integer.MIN_VALUE;
                // Starting a drag stops any ongoing fling, so it doesn't fight the thumb-driven
                // scroll.
                recyclerView.stopScroll();
                ViewParent parent = recyclerView.getParent();
                if (parent != null) {
                    // Keeps the parent from taking over the gesture while the thumb is dragged.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            } else if (!dragging) {
                this.targetScrollY = Integer.MIN_VALUE;
            }

            // Pressed state follows dragging.
            this.setPressed(dragging);
            if (dragging) {
                // A drag makes the scroller fully visible at once.
                this.resetVisibility();
            }

            this.invalidate();
        }
    }

    public final void resetVisibility() {
        // Cancels animations and resets alpha and translation only when they differ from the
        // resting values.
        if (this.getAlpha() != 1.0F || this.getTranslationX() != 0.0F) {
            this.animate().cancel();
            this.setAlpha(1.0F);
            this.setTranslationX(0.0F);
        }
    }

    @Override
    public final int getSelectedIndex() {
        int index = this.selectedIndex;
        // Index -1 means no side has been chosen; the side preference then gives 0 (left) or 2
        // (right).
        return index == -1 ? (AppComponents.components.prefersLeftSide() ? 0 : 2) : index;
    }

    @Override
    public void setAlphabetChosenListener(SearchListener listener) {

    }

    public void setThemeColor(int color) {
        int baseColor = color;
        // A fully transparent color falls back to the theme's primary color.
        if (Color.alpha(color) == 0) {
            baseColor = IconLabelUtils.resolveColorOrDefault(this.getContext(), R.attr.colorPrimary);
        }

        // Thumb and bubble always draw opaque, whatever alpha the color had.
        int opaqueColor = ColorTools.withAlpha(baseColor, 255);
        this.thumbPaint.setColor(opaqueColor);
        this.bubblePaint.setColor(opaqueColor);
        int red = Color.red(opaqueColor);
        int green = Color.green(opaqueColor);
        int blue = Color.blue(opaqueColor);
        // Dark text on light bubbles, white text otherwise
        double luminance = blue * 0.114 + (green * 0.587 + red * 0.299);
        int textColor;
        // Yellow (255, 255, 0) scores about 0.886 and gets dark text; blue (0, 0, 255) scores
        // about 0.114 and gets white.
        if (luminance / 255.0 > 0.62) {
            textColor = Color.rgb(18, 18, 18);
        } else {
            textColor = Color.WHITE;
        }

        this.textPaint.setColor(textColor);
        this.invalidate();
    }

    @Override
    public final SliderThumb getStartThumb() {
        // Created on first request and reused after that.
        if (this.startThumb == null) {
            this.startThumb = new SliderThumb(0.320F, 1.0f, 0.0f);
        }

        return this.startThumb;
    }

    @Override
    public final SliderThumb getEndThumb() {
        if (this.endThumb == null) {
            this.endThumb = new SliderThumb(0.08f, 1.0f, 0.0f);
        }

        return this.endThumb;
    }

    @Override
    public final boolean dragTo(float position) {
        // True when the position lies more than TouchTarget.minSize from the edge on the selected
        // side.
        return this.getSelectedIndex() == 0 ? position > ((float) TouchTarget.minSize) : position < (float) this.getWidth() - (float) TouchTarget.minSize;
    }
}
