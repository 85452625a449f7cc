/*
 * Lays out child views on a grid of equal cells. Each axis divides the space left after padding
 * and inset by its count, and keeps the leftover pixels as a remainder that is split evenly on
 * both sides. onMeasure derives a height from square cells sized by the width. recomputeLayout
 * then fills each GridAxis and notifies a MinimalWidgetPage listener. onLayout places every
 * visible child from its GridLayoutParams and animates moves and resizes when the params ask for
 * it. While partialRowAlign is set, spanBounds records each row's occupied columns so rows that do
 * not fill the width can be shifted to the center or the end.
 */
package unnamed;

import com.lanravik.ui.container.scroll.container.GridContainer.GridAxis;

import com.lanravik.ui.container.scroll.container.GridContainer.ValueInvalidateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

public class GridLayoutContainer extends BaseGridLayout implements GridLayoutInterface {
    /**
     * Created in onInitialize, not in the constructor; holds the horizontal count, cellSize,
     * remainder, inset, renderingStart and extent.
     */
    public GridAxis columnAxis;
    public ValueInvalidateListener invalidateListener;
    /**
     * 0 turns partial-row alignment off, 1 centers a short row and 2 pushes it to the end;
     * computeAlignOffset gives no shift for any other value.
     */
    public int partialRowAlign;
    /**
     * Two ints per row: the first occupied column at 2r and the exclusive end column at 2r+1; an
     * end of 0 marks a row with nothing recorded. It is rebuilt on each onLayout while
     * partialRowAlign is nonzero.
     */
    public int[] spanBounds;
    public GridAxis rowAxis;
    /**
     * Running move and resize animations keyed by child view; weak keys let an entry go once its
     * view is no longer referenced elsewhere.
     */
    public final WeakHashMap childAnimations;

    // Offset that aligns a partially filled row, based on the occupied column range stored for that row.
    public static int computeAlignOffset(int n, int n2, int n3, int n4, int[] n5) {
        // A missing table or a row outside it means no shift.
        if (n5 == null || n2 < 0 || n2 >= n5.length / 2) return 0;
        n2 *= 2;
        int n7 = n5[n2];
        n2 = n5[n2 + 1];
        int n8 = Math.max(0, n7);
        int n9 = n2 - n8;
        // No shift for an empty row or for a row that already spans the whole width.
        if (n <= 0 || n9 <= 0 || n9 >= n) return 0;
        // Free space in pixels: with 4 columns, cells of 100 and bounds [1,3), occupied is 2, so
        // the free space is 200.
        n = (n - n9) * n3;
        // Mode 1 halves the free space to center the row; mode 2 keeps all of it to push the row
        // to the end.
        if (n4 == ((byte) 1)) {
            n /= 2;
        } else {
            if (n4 != ((byte) 2)) return 0;
        }
        // Subtracting the start column's offset cancels where the row already begins: in the
        // example, 200/2 - 1*100 = 0, because [1,3) is already centered.
        return n - (n8 * n3);
    }

    // Widens the stored [start, end) column range of every row covered by the span.
    public static void fillSpanRange(int n, int n2, int n3, int n4, int[] n5) {
        // Exclusive end row, clamped to the table so span rows past the last row are dropped; a
        // negative start becomes 0 and a span below 1 becomes 1.
        n2 = Math.min(n5.length / 2, Math.max(0, n) + Math.max(1, n2));
        for (n = Math.max(0, n); n < n2; n++) {
            n3 = Math.max(0, n3);
            n4 = Math.max(1, n4);
            int n8 = n * 2;
            int n6 = n8 + 1;
            // An end of 0 marks an unused row, so its start is taken as is rather than compared
            // with the zeroed slot. Example: a child at column 1 with span 2 gives [1,3); another
            // at column 0 with span 1 widens it to [0,3).
            n5[n8] = n5[n6] == (byte) 0 ? n3 : Math.min(n5[n8], n3);
            n5[n6] = Math.max(n5[n6], n3 + n4);
        }
    }

    @Override
    public final int getPartialRowAlign() {
        return partialRowAlign;
    }

    @Override
    public final int getColumnOffset() {
        return columnAxis.renderingStart;
    }

    @Override
    public final int getRowCellSize() {
        return rowAxis.cellSize;
    }

    /**
     * Empty hook called after the grid size changes; subclasses may override it.
     */
    public void clearAll() {
    }

    @Override
    public final int getColumnRemainder() {
        return columnAxis.remainder;
    }

    @Override
    public final int getRowOffset() {
        return rowAxis.renderingStart;
    }

    @Override
    public final int getColumnCellSize() {
        return columnAxis.cellSize;
    }

    public final void recomputeFromSize() {
        recomputeLayout(getWidth(), getHeight());
    }

    /** A child changed size or visibility: the grid measures and lays out its cells again. */
    public final void invalidateGrid() {
        requestLayout();
        invalidate();
    }

    /**
     * Hook called from onLayout with the rows used and the lowest child bottom, only when that
     * bottom changes.
     */
    public void onRowsMeasured(int n, int n2) {
    }

    public final void recomputeLayout(int n, int n2) {
        GridAxis column = this.columnAxis;
        // Width left for cells after padding and the column inset.
        n = n - getPaddingLeft() - getPaddingRight() - column.inset;
        // Counts below 1 are treated as 1 here.
        int columnCount = Math.max(1, column.count);
        // Example: 963 px over 5 columns gives cells of 192 and a remainder of 3, of which
        // getColumnCenter places 1 px before the first cell.
        column.cellSize = n / columnCount;
        column.remainder = n - (columnCount * column.cellSize);
        GridAxis row = this.rowAxis;
        n2 = (n2 - getPaddingTop() - getPaddingBottom()) - row.inset;
        int rowCount = Math.max(1, row.count);
        row.cellSize = n2 / rowCount;
        row.remainder = n2 - (rowCount * row.cellSize);
        ValueInvalidateListener valueInvalidateListener = this.invalidateListener;
        if (valueInvalidateListener != null) {
            // The listener must be a MinimalWidgetPage (the minimal widget panel's grid controller), or this
            // cast throws ClassCastException.
            MinimalWidgetPage gridLayoutController = (MinimalWidgetPage) valueInvalidateListener;
            if (gridLayoutController.grid != null) {
                n2 = gridLayoutController.grid.getChildCount();
                // With no children, the span is reset only when the page is dirty; otherwise the
                // previous value stays.
                if (n2 == 0) {
                    if (gridLayoutController.dirty) {
                        gridLayoutController.columnSpan = 0;
                    }
                } else {
                    ArrayList list = new ArrayList(n2);
                    for (n = 0; n < n2; n++) {
                        ViewGroup.LayoutParams layoutParams = gridLayoutController.grid.getChildAt(n).getLayoutParams();
                        if (layoutParams instanceof GridLayoutParams) {
                            GridLayoutParams gridLayoutParams = (GridLayoutParams) layoutParams;
                            LauncherItemEntity launcherItem = new LauncherItemEntity();
                            // metaIndex is the child's cell index in row-major order: with 4
                            // columns, row 2 and column 1 give 9.
                            launcherItem.metaIndex = (gridLayoutController.grid.getGridCol() * gridLayoutParams.rowSpec.width) + gridLayoutParams.columnSpec.width;
                            launcherItem.rowSpan = gridLayoutParams.rowSpec.height;
                            list.add(launcherItem);
                        }
                    }
                    // Children without GridLayoutParams are skipped; if none had them, columnSpan
                    // keeps its previous value.
                    if (!list.isEmpty()) {
                        gridLayoutController.columnSpan = MinimalWidgetPage.measureHeight(gridLayoutController.grid.getGridCol(), list);
                    }
                }
            }
            // needsReset lets the page recompute which children are shown; otherwise each child is
            // passed visibility 0, which is View.VISIBLE.
            if (gridLayoutController.needsReset) {
                gridLayoutController.updateChildVisibility();
            } else if (gridLayoutController.grid != null) {
                gridLayoutController.needsReset = false;
                n = gridLayoutController.grid.getChildCount();
                for (n2 = 0; n2 < n; n2++) {
                    gridLayoutController.setChildVisibility(gridLayoutController.grid.getChildAt(n2), 0);
                }
            }
            // The host panel refreshes its clip bounds after the cell sizes change.
            MinimalWidgetPanel dockWidgetPresenter = gridLayoutController.host;
            if (dockWidgetPresenter != null) {
                dockWidgetPresenter.updateClipBounds();
            }
        }
    }

    public int getRowCountMultiply() {
        return rowAxis.multiply;
    }

    /**
     * Takes rows first, then columns. Does nothing when both already match, so repeated calls
     * trigger no layout and no clearAll.
     */
    public final void setGridSize(int n, int n2) {
        GridAxis row = this.rowAxis;
        if (row.count != n || this.columnAxis.count != n2) {
            this.columnAxis.count = n2;
            row.count = n;
            recomputeFromSize();
            requestLayout();
            clearAll();
        }
    }

    public int getVerticalMaxBorder() {
        return rowAxis.extent;
    }

    @Override
    public final int getColumnAlignOffset(int n) {
        return computeAlignOffset(getGridCol(), n, columnAxis.cellSize, partialRowAlign, spanBounds);
    }

    @Override
    public final int getRowCenter(int n, float f) {
        GridAxis row = rowAxis;
        // Returns the child's top offset: half the remainder, the rendering start, the whole cells
        // before the row, and an inset of (1 - f)/2 cell so a child scaled by f sits centered.
        // Example: cells of 200, remainder 4, start 0, row 2 and f 0.8 give 2 + 400 + 20 = 422.
        return (row.remainder / 2) + row.renderingStart + (n * row.cellSize) + ((int) ((1.0f - f) * row.cellSize / 2.0f));
    }

    @Override
    public boolean isPartialRowEnabled() {
        return false;
    }

    @Override
    public void onLayout(boolean z, int n, int n2, int n3, int n4) {
        // First pass: record each row's occupied column range for alignment; GONE children take no
        // space.
        if (partialRowAlign != 0) {
            int i = Math.max(1, getGridRow()) * 2;
            // The array is reused when the row count is unchanged and zeroed, so stale ranges from
            // the last layout don't widen this layout's bounds.
            if (spanBounds == null || spanBounds.length != i) {
                spanBounds = new int[i];
            } else {
                Arrays.fill(spanBounds, 0);
            }
            i = getChildCount();
            for (n4 = 0; n4 < i; n4++) {
                View childAt = getChildAt(n4);
                if (childAt.getVisibility() != View.GONE) {
                    GridLayoutParams gridLayoutParams = (GridLayoutParams) childAt.getLayoutParams();
                    // rowSpec.width and height are passed as the start row and the row count, and
                    // columnSpec.width and height as the start column and the column count.
                    fillSpanRange(gridLayoutParams.rowSpec.width, gridLayoutParams.rowSpec.height, gridLayoutParams.columnSpec.width, gridLayoutParams.columnSpec.height, spanBounds);
                }
            }
        }
        // Second pass: place each visible child. max, n4 and i3 collect the lowest bottom edge,
        // the rows used and the horizontal extent.
        int max = 0;
        int i2 = getChildCount();
        int i3 = 0;
        n4 = 0;
        for (int i4 = 0; i4 < i2; i4++) {
            View childAt = getChildAt(i4);
            if (childAt.getVisibility() != View.GONE) {
                GridLayoutParams gridLayoutParams = (GridLayoutParams) childAt.getLayoutParams();
                // x needs the row as well, because partial-row alignment shifts columns per row.
                gridLayoutParams.x = getColumnCenter(gridLayoutParams.columnSpec.width, gridLayoutParams.columnSpec.scale, gridLayoutParams.rowSpec.width);
                gridLayoutParams.y = getRowCenter(gridLayoutParams.rowSpec.width, gridLayoutParams.rowSpec.scale);
                // A multi-cell span loses only one cell's worth of shrink: with cells of 200, span
                // 2 and scale 0.9, the width is 400 - 20 = 380.
                if (gridLayoutParams.columnSpec.height == 1) {
                    gridLayoutParams.width = (int) (columnAxis.cellSize * gridLayoutParams.columnSpec.scale);
                } else {
                    gridLayoutParams.width = (int) ((columnAxis.cellSize * gridLayoutParams.columnSpec.height) - (columnAxis.cellSize * (1.0f - gridLayoutParams.columnSpec.scale)));
                }
                if (gridLayoutParams.rowSpec.height == 1) {
                    gridLayoutParams.height = (int) (rowAxis.cellSize * gridLayoutParams.rowSpec.scale);
                } else {
                    gridLayoutParams.height = (int) ((rowAxis.cellSize * gridLayoutParams.rowSpec.height) - (rowAxis.cellSize * (1.0f - gridLayoutParams.rowSpec.scale)));
                }
                n = getPaddingLeft() + gridLayoutParams.x;
                int paddingTop = getPaddingTop() + gridLayoutParams.y;
                ChildAnimationState animation = (ChildAnimationState) childAnimations.get(childAt);
                boolean forceWidth;
                boolean widthChange;
                // A requested animated layout first cancels any running animation, so the new one
                // starts from the child's current bounds.
                if (gridLayoutParams.animateLayout) {
                    animation = (ChildAnimationState) childAnimations.remove(childAt);
                    if (animation != null) {
                        animation.animator.cancel();
                    }
                    int left = childAt.getLeft();
                    int top = childAt.getTop();
                    int width = childAt.getWidth();
                    int height = childAt.getHeight();
                    boolean validAnimation = animation != null && animation.resizing;
                    forceWidth = gridLayoutParams.animateResize || validAnimation;
                    // Size is animated only when asked for (animateResize, or the canceled
                    // animation was resizing), when the size really changes and when the current
                    // size is positive.
                    if (!forceWidth || width == gridLayoutParams.width && height == gridLayoutParams.height || width <= 0 || height <= 0) {
                        widthChange = false;
                    } else {
                        widthChange = true;
                    }
                    // Both flags are one-shot and are cleared so the next layout does not animate
                    // again.
                    gridLayoutParams.animateLayout = false;
                    gridLayoutParams.animateResize = false;
                    // The child is already in place, so it is laid out directly with no animator.
                    if (left == n && top == paddingTop && width == gridLayoutParams.width && height == gridLayoutParams.height) {
                        childAt.layout(n, paddingTop, gridLayoutParams.width + n, gridLayoutParams.height + paddingTop);
                    } else {
                        float f = (float) (n - left);
                        float f2 = (float) (paddingTop - top);
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                        // The animator runs from 0 to 1 over 450 ms. The updater gets the start
                        // position, the deltas and the old size; the end listener gets the final
                        // position.
                        ofFloat.setInterpolator(InterpolatorFactory.getInterpolator(2.0f));
                        ChildAnimationState animation2 = new ChildAnimationState(ofFloat, n, paddingTop, gridLayoutParams.width, gridLayoutParams.height, widthChange);
                        ofFloat.addUpdateListener(new AnimationUpdater(this, childAt, animation2, left, f, top, f2, widthChange, width, height));
                        ofFloat.addListener(new AnimationEndListener(this, childAt, animation2, widthChange, n, paddingTop));
                        ofFloat.setDuration(450L);
                        // Stored so that a later layout can find, keep or cancel it.
                        childAnimations.put(childAt, animation2);
                        ofFloat.start();
                    }
                } else {
                    gridLayoutParams.animateResize = false;
                    // If a running animation already targets exactly these bounds, it is left
                    // running instead of being canceled and snapped to its final bounds.
                    forceWidth = animation != null && animation.x == n && animation.y == paddingTop && animation.width == gridLayoutParams.width && animation.height == gridLayoutParams.height;
                    if (!forceWidth) {
                        animation = (ChildAnimationState) childAnimations.remove(childAt);
                        if (animation != null) {
                            animation.animator.cancel();
                        }
                        childAt.layout(n, paddingTop, n + gridLayoutParams.width, paddingTop + gridLayoutParams.height);
                    }
                }
                // Extents come from the child's actual bounds, which for a child that has just
                // started animating are still its old bounds.
                max = Math.max(max, childAt.getBottom());
                // Rows used: the largest start row plus its row count.
                n4 = Math.max(n4, gridLayoutParams.rowSpec.width + gridLayoutParams.rowSpec.height);
                i3 = isRtl() ? Math.min(i3, childAt.getLeft()) : Math.max(i3, childAt.getRight());
            }
        }
        // The hooks fire only when an extent changes.
        if (rowAxis.extent != max) {
            rowAxis.extent = max;
            onRowsMeasured(n4, max);
        }
        if (columnAxis.extent != i3) {
            columnAxis.extent = i3;
            onColumnsMeasured(i3);
        }
    }

    @Override
    public final int getColumnCenter(int n, float f, int n2) {
        // Same as getRowCenter but for columns, plus the partial-row offset of row n2, which is 0
        // when partialRowAlign is 0.
        return (this.columnAxis.remainder / 2)
            + this.columnAxis.renderingStart
            + getColumnAlignOffset(n2)
            + (n * this.columnAxis.cellSize)
            + (int) ((1.0f - f) * this.columnAxis.cellSize / 2.0f);
    }

    /**
     * Hook called from onLayout when the horizontal extent changes.
     */
    public void onColumnsMeasured(int n) {
    }

    @Override
    public final void onMeasure(final int n, final int n2) {
        // The width comes from the superclass; only the height is derived here.
        super.onMeasure(n, n2);
        final int measuredWidth = getMeasuredWidth();
        final int mode = View.MeasureSpec.getMode(n);
        final int mode2 = View.MeasureSpec.getMode(n2);
        final int size = View.MeasureSpec.getSize(n2);
        final int max = Math.max(0, measuredWidth - this.getPaddingLeft() - this.getPaddingRight());
        int max2;
        // The axes are null until onInitialize, so both counts default to 1.
        if (this.columnAxis != null) {
            max2 = this.columnAxis.count;
        } else {
            max2 = 1;
        }
        final int max3 = Math.max(1, max2);
        int max4;
        if (this.rowAxis != null) {
            max4 = this.rowAxis.count;
        } else {
            max4 = 1;
        }
        final int max5 = Math.max(1, max4);
        int n4;
        if (max3 > 0) {
            // Cells are square and sized by the width: 1000 px over 4 columns gives 250, so 3 rows
            // want 750 plus padding and the row inset.
            n4 = max / max3;
        }
        else {
            n4 = 0;
        }
        int e = 0;
        final int n5 = (max5 * n4 + this.getPaddingTop() + this.getPaddingBottom());
        if (this.rowAxis != null) {
            e = this.rowAxis.inset;
        }
        final int n6 = n5 + e;
        int min;
        // A non-positive result falls back to the vertical padding plus 1 px.
        if (n6 <= 0) {
            min = this.getPaddingTop() + this.getPaddingBottom() + 1;
        }
        else {
            min = n6;
        }
        // An exact height mode takes the given size; an at-most mode caps the wanted height, for
        // example 750 capped to 600; an unspecified mode keeps the wanted height.
        if (mode2 != 1073741824) {
            if (mode2 == Integer.MIN_VALUE) {
                min = Math.min(min, size);
            }
        }
        else {
            min = size;
        }
        this.setMeasuredDimension(this.getMeasuredWidth(), min);
        // Cell sizes follow from the final measured size, so onLayout uses them.
        this.recomputeLayout(this.getMeasuredWidth(), min);
    }

    @Override
    public void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n, n2, n3, n4);
        // Keeps the cell sizes in step with the new size.
        this.recomputeLayout(n, n2);
    }

    public void setColumnCount(final int n) {
        // No-op when the count is unchanged; otherwise the cells are resized and a layout is
        // requested.
        if (this.columnAxis.count != n) {
            this.columnAxis.count = n;
            this.recomputeFromSize();
            this.requestLayout();
            this.clearAll();
        }
    }

    public void setContainerTag(final String s) {
        
    }

    public void setOnValueInvalidateListener(final ValueInvalidateListener invalidateListener) {
        this.invalidateListener = invalidateListener;
    }

    @Override
    public void setPadding(final int n, final int n2, final int n3, final int n4) {
        // Padding changes the cell sizes, so they are recomputed at once from the current width
        // and height.
        super.setPadding(n, n2, n3, n4);
        this.recomputeFromSize();
    }

    @Override
    public final void setPaddingRelative(final int n, final int n2, final int n3, final int n4) {
        super.setPaddingRelative(n, n2, n3, n4);
        this.recomputeFromSize();
    }

    public void setPartialRowAlign(final int partialRowAlign) {
        if (this.partialRowAlign == partialRowAlign) {
            return;
        }
        // Turning alignment off drops spanBounds; any change requests a layout so onLayout
        // rebuilds the bounds or stops using them.
        if ((this.partialRowAlign = partialRowAlign) == 0) {
            this.spanBounds = null;
        }
        this.requestLayout();
    }

    public void setRenderingStartInVertical(final int a) {
        // Only stores the value: getRowCenter reads it at the next onLayout, and nothing here
        // requests one.
        this.rowAxis.renderingStart = a;
    }

    public void setRowCount(final int n) {
        if (this.rowAxis.count != n) {
            this.rowAxis.count = n;
            this.recomputeFromSize();
            this.requestLayout();
            this.clearAll();
        }
    }

    public void setRowCountMultiply(final int g) {
        rowAxis.multiply = g;
    }

    public void setVerticalInset(final int e) {
        // Only stores the value; it changes the cell height at the next recomputeLayout and the
        // wanted height at the next onMeasure.
        this.rowAxis.inset = e;
    }

    @Override
    public void onInitialize() {
        super.onInitialize();
        // Every method that reads the axes, except onMeasure, needs this to have run first.
        this.columnAxis = new GridAxis();
        this.rowAxis = new GridAxis();
        AnimUtils.runOnLayout(this, false, new LoadRunnable(0, this));
    }
    
    @Override
    public int getGridCol() {
        return this.columnAxis.count;
    }
    
    @Override
    public int getGridExtendType() {
        return 0;
    }
    
    @Override
    public int getGridRow() {
        return this.rowAxis.count;
    }
    
    @Override
    public Rect getPaddings() {
        // Returns a new Rect on each call; changing it does not change the padding.
        return new Rect(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());
    }
    
    public GridLayoutContainer(final Context context) {
        super(context);
        this.childAnimations = new WeakHashMap();
        this.partialRowAlign = 0;
    }
}
