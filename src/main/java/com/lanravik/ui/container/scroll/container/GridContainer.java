/*
 * Places children on a grid of equal cells that fills the padded view size. Two GridAxis objects,
 * created in onLayoutReady, hold the cell size, count and leftover pixels for rows and for
 * columns. updateGridSize remeasures them when the view size, padding, row or column count, or row
 * inset changes. onLayout then turns each child's GridLayoutParams spans into pixel bounds.
 * Children flagged as animated glide to their new bounds instead of jumping there. After each
 * layout the content extents are stored, and the empty hooks run only when an extent changed.
 */
package com.lanravik.ui.container.scroll.container;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;

import androidx.annotation.NonNull;

import com.lanravik.core.utils.ViewUtils;

import grid.GridHost;

import anim.Interpolators;

public class GridContainer extends LinearScrollView implements GridHost {
    /**
     * Row and column measurements. Both are created in onLayoutReady, so any method that reads
     * them needs that call to have run first.
     */
    public GridAxis rowAxis;
    public GridAxis columnAxis;
    /**
     * Notified after each remeasure in updateGridSize.
     */
    public ValueInvalidateListener invalidateListener;
    public String containerTag;

    public GridContainer(Context context) {
        super(context);
    }

    public GridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves child from its current left/top to (toX, toY) over 450 ms with the standard
     * interpolator, laying it out again on each frame at the size in lp. fromX and fromY are read
     * once, at the start.
     */
    public final void animateChildTo(View child, GridLayoutParams lp, int toX, int toY) {
        int fromX = child.getLeft();
        int fromY = child.getTop();
        float deltaX = toX - fromX;
        float deltaY = toY - fromY;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(Interpolators.STANDARD);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                float proportion = (Float) valueAnimator.getAnimatedValue();
                int x = (int) (fromX + deltaX * proportion);
                int y = (int) (fromY + deltaY * proportion);
                child.layout(x, y, x + lp.width, y + lp.height);
            }
        });
        animator.setDuration(450);
        animator.start();
    }

    @Override
    public int getColumnOffset(float offset, int x) {
        // Left edge of a cell. It adds the axis start, half the leftover pixels, the whole cells
        // before this one, and half of the unused part of the cell, so a narrower child sits
        // centered. Example: start 0, remainder 1, cellSize 103, x 2 and offset 0.8 give 0 + 0 +
        // 206 + 10 = 216.
        return GridAxis.renderingStartOf(columnAxis) + (columnAxis.remainder / 2) + x * columnAxis.cellSize + (int) (columnAxis.cellSize * (1 - offset) / 2);
    }

    @Override
    public int getColumnSize() {
        return columnAxis.cellSize;
    }

    @Override
    public int getColumnStart() {
        return columnAxis.getRenderingStart();
    }

    @Override
    public int getGridCol() {
        return columnAxis.count;
    }

    @Override
    public int getGridExtendType() {
        return 0;
    }

    @Override
    public int getGridRow() {
        return rowAxis.count;
    }

    public int getRowCountMultiply() {
        return rowAxis.getMultiply();
    }

    @Override
    public int getRowOffset(float offset, int y) {
        // Same formula as getColumnOffset, applied to the row axis.
        return GridAxis.renderingStartOf(rowAxis) + (rowAxis.remainder / 2) + y * rowAxis.cellSize + (int) (rowAxis.cellSize * (1 - offset) / 2);
    }

    @Override
    public int getRowSize() {
        return rowAxis.cellSize;
    }

    @Override
    public int getRowStart() {
        return rowAxis.getRenderingStart();
    }

    @Override
    public Rect getPaddings() {
        return new Rect(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // New axes are created each time this runs, which resets count, multiply and inset to
        // their defaults until they are set again.
        columnAxis = new GridAxis();
        rowAxis = new GridAxis();
        // Measuring waits until the view has been laid out, so getWidth and getHeight hold real
        // sizes.
        ViewUtils.runWhenLaidOut(this, this::refreshGridSize);
    }

    /**
     * Empty hooks for subclasses. The first two run from onLayout when an extent changes;
     * onGridChanged runs after setRowCount or setColumnCount.
     */
    public void onContentSizeChanged(int maxRow, int height) {
    }

    public void onExtentChanged(int maxCol) {
    }

    public void onGridChanged() {
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxCol = 0;
        int maxRow = 0;
        int maxHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Each visible child must carry GridLayoutParams, or this cast fails.
                GridLayoutParams layoutParams = (GridLayoutParams) child.getLayoutParams();

                layoutParams.x = getColumnOffset(layoutParams.columnSpan.offset, layoutParams.columnSpan.index);

                layoutParams.y = getRowOffset(layoutParams.rowSpan.offset, layoutParams.rowSpan.index);
                // Width is span cells minus the unused (1 - offset) share of one cell. Example:
                // cellSize 103 and offset 0.8 give 82 for span 1, and 206 - 20.6 = 185 for span 2.
                if (layoutParams.columnSpan.span == 1) {
                    layoutParams.width = (int) (columnAxis.cellSize * layoutParams.columnSpan.offset);
                } else {
                    layoutParams.width = (int) ((layoutParams.columnSpan.span * columnAxis.cellSize) - ((1 - layoutParams.columnSpan.offset) * columnAxis.cellSize));
                }
                if (layoutParams.rowSpan.span == 1) {
                    layoutParams.height = (int) (rowAxis.cellSize * layoutParams.rowSpan.offset);
                } else {
                    layoutParams.height = (int) ((layoutParams.rowSpan.span * rowAxis.cellSize) - ((1 - layoutParams.rowSpan.offset) * rowAxis.cellSize));
                }
                // Padding is added only here; the x and y stored in the params stay relative to
                // the padded area.
                int x = getPaddingLeft() + layoutParams.x;
                int y = getPaddingTop() + layoutParams.y;
                // An animated child is not moved to its target here. The extents below are taken
                // from its target bounds.
                if (layoutParams.animated) {
                    animateChildTo(child, layoutParams, x, y);
                } else {
                    child.layout(x, y, x + layoutParams.width, y + layoutParams.height);
                }
                // maxHeight includes the top padding. maxRow tracks the highest start row, not the
                // last row that a span covers.
                maxHeight = Math.max(maxHeight, y + layoutParams.height);
                maxRow = Math.max(maxRow, layoutParams.rowSpan.index);
                if (checkSlideEnabled()) {
                    maxCol = Math.min(maxCol, x);
                } else {
                    maxCol = Math.max(maxCol, x + layoutParams.width);
                }
            }
        }
        // Extents and their hooks update only on a change, so repeated layouts of the same content
        // do not fire onContentSizeChanged or onExtentChanged.
        if (rowAxis.extent != maxHeight) {
            rowAxis.extent = maxHeight;
            onContentSizeChanged(maxRow, maxHeight);
        }

        if (columnAxis.extent != maxCol) {
            columnAxis.extent = maxCol;
            onExtentChanged(maxCol);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGridSize(w, h);
    }

    public void addChild(View child, GridLayoutParams params) {
        addView(child, params);
    }

    /** Lays the children out again at their cells after items were added or moved. */
    public void refreshGrid() {
        requestLayout();
    }

    /**
     * Remeasures with the current view size; called after anything that changes counts, padding or
     * inset.
     */
    public final void refreshGridSize() {
        updateGridSize(getWidth(), getHeight());
    }

    public final void updateGridSize(int w, int h) {
        // Both axes measure the padded content area: the width minus left and right padding, and
        // the height minus top and bottom padding.
        columnAxis.measure(w - getPaddingLeft() - getPaddingRight(), containerTag);
        rowAxis.measure(h - getPaddingTop() - getPaddingBottom(), containerTag);
        // The listener is told only after both axes are measured, so it sees matching values.
        ValueInvalidateListener listener = invalidateListener;
        if (listener != null) {
            listener.onInvalidate();
        }
    }

    public boolean isFlingEnabled() {
        return false;
    }

    /**
     * The count must be stored before refreshGridSize measures with it. The layout request then
     * places children in the new cells, and onGridChanged runs last.
     */
    public void setColumnCount(int count) {
        columnAxis.setCount(count);
        refreshGridSize();
        requestLayout();
        onGridChanged();
    }

    public void setContainerTag(String str) {
        containerTag = str;
    }

    public void setOnValueInvalidateListener(ValueInvalidateListener listener) {
        invalidateListener = listener;
    }

    @Override
    public void setPadding(int l, int t, int r, int b) {
        super.setPadding(l, t, r, b);
        // A padding change alters the content area, so both axes are remeasured at once.
        refreshGridSize();
    }

    @Override
    public void setPaddingRelative(int l, int t, int r, int b) {
        super.setPaddingRelative(l, t, r, b);
        refreshGridSize();
    }

    /**
     * The value is only stored; row offsets use it from the next layout on.
     */
    public void setRenderingStartInVertical(int y) {
        rowAxis.setRenderingStart(y);
    }

    public void setRowCount(int count) {
        rowAxis.setCount(count);
        refreshGridSize();
        requestLayout();
        onGridChanged();
    }

    /**
     * The value is only stored; no remeasure or layout is triggered.
     */
    public void setRowCountMultiply(int multiply) {
        rowAxis.setMultiply(multiply);
    }

    public void setVerticalInset(int inset) {
        // The inset is subtracted from the row length before dividing, so a change needs a
        // remeasure and a new layout. onGridChanged is not called.
        rowAxis.setInset(inset);
        refreshGridSize();
        requestLayout();
    }

    public interface ValueInvalidateListener {
        // Does nothing unless overridden: the unnamed grids (GridContainerView, GridLayoutContainer)
        // cast their listener to PanelView / MinimalWidgetPage and update it directly.
        default void onInvalidate() {
        }
    }

    /**
     * Measurements for one axis. measure sets cellSize and remainder from count and inset; extent
     * holds the last laid-out content extent, and renderingStart shifts every offset.
     */
    public static final class GridAxis {
        public int cellSize;
        public int count = 1;
        public int extent;
        public int inset;
        public int multiply = 1;
        public int remainder;
        public int renderingStart;

        public static int renderingStartOf(GridAxis axis) {
            return axis.renderingStart;
        }

        public int getMultiply() {
            return multiply;
        }

        public int getRenderingStart() {
            return renderingStart;
        }

        // Splits the available length into equal cells; what does not divide evenly is kept as remainder.
        public void measure(int length, String tag) {
            // A count below 1 counts as 1. Example: length 310, inset 0, count 3 gives cellSize
            // 103 and remainder 1.
            int cells = Math.max(1, count);
            cellSize = (length - inset) / cells;
            remainder = (length - inset) - cells * cellSize;
        }

        public void setCount(int value) {
            count = value;
        }

        public void setInset(int value) {
            inset = value;
        }

        public void setMultiply(int value) {
            multiply = value;
        }

        public void setRenderingStart(int value) {
            renderingStart = value;
        }
    }

    /**
     * Grid placement for one child. The column and row spans choose its cells, and onLayout
     * overwrites x, y, width and height from them.
     */
    public static final class GridLayoutParams extends AbsoluteLayout.LayoutParams implements Cloneable {
        public GridSpan columnSpan;
        public GridSpan rowSpan;
        /**
         * When true, onLayout animates the child to its new bounds instead of placing it directly.
         */
        public boolean animated;

        public GridLayoutParams(int width, int height, GridSpan columnSpan, GridSpan rowSpan) {
            super(width, height, 0, 0);
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The spans are cloned too, because setCell changes them in place. Without this, a
            // copy and its original would share spans and move cells together.
            GridLayoutParams copy = (GridLayoutParams) super.clone();
            copy.columnSpan = (GridSpan) columnSpan.clone();
            copy.rowSpan = (GridSpan) rowSpan.clone();

            return copy;
        }

        /**
         * Changes only the start cells; span counts and offsets stay the same, and the new
         * position applies at the next layout.
         */
        public void setCell(int x, int y) {
            columnSpan.index = x;
            rowSpan.index = y;
        }
    }

    /**
     * One axis of a child's placement: the start index, the number of cells spanned, and offset,
     * the fraction of a cell the child fills (1 fills it completely).
     */
    public static class GridSpan implements Cloneable {
        public int index;
        public int span;
        public float offset;

        public static GridSpan create(int i, int s, float o) {
            GridSpan span = new GridSpan();
            span.index = i;
            span.span = s;
            span.offset = o;

            return span;
        }

        /** Same as create; the name some callers use. */
        public static GridSpan of(int i, int s, float o) {
            return create(i, s, o);
        }

        public void set(int i, int s) {
            index = i;
            span = s;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
