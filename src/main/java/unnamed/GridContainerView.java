/*
 * Lays out a scrolling view's children on a grid of equal cells. Each axis lives in a SpanConfig:
 * columns.columns and rows.columns hold the counts, offsetX the cell size, remainder the leftover
 * pixels, offsetY the inset, position the start offset and maxBorder the farthest child edge.
 * layoutCells derives cell sizes from the view size and padding, and it reruns on measure, size
 * change, padding change and count change. onLayout then turns each child's DualAnchorLayoutParams
 * into pixel bounds through getColumnOffset and getRowOffset, and animates children flagged
 * pending. A set listener is updated at the end of every layoutCells pass.
 */
package unnamed;

import com.lanravik.ui.container.scroll.container.GridContainer.ValueInvalidateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class GridContainerView extends EdgeScrollView implements GridLayoutSpec {
    /**
     * Both stay null until initViews runs. onMeasure tolerates that, while the other members that
     * read them assume initViews has already been called.
     */
    public SpanConfig columns, rows;
    /**
     * Maps a child view to the ChildAnimationState of its running move animation. onLayout reads
     * it to tell whether an animation is already heading to the new bounds, and the weak keys let
     * a removed child be collected along with its entry.
     */
    public final WeakHashMap childAnimations = new WeakHashMap();
    /**
     * layoutCells casts this to PanelView, so any other implementation set through
     * setOnValueInvalidateListener throws ClassCastException on the next cell pass.
     */
    public ValueInvalidateListener valueInvalidateListener;

    @Override
    public void initViews() {
        super.initViews();
        this.columns = new SpanConfig();
        this.rows = new SpanConfig();
        ViewUtils.addPreDrawListener(this, new GridSwitchRunnable(0, this), false);
    }

    public boolean isCellSizeFixed() {
        return false;
    }

    public final int getColumnStart() {
        return this.columns.position;
    }

    public final int getRowCellSize() {
        return this.rows.offsetX;
    }

    /**
     * Uses the current view size. Before the first layout that size is 0, so with padding the cell
     * size can come out negative: width 0, padding 10 on each side and 3 columns gives (-20)/3 =
     * -6 with remainder -2.
     */
    public final void remeasureCells() {
        layoutCells(getWidth(), getHeight());
    }

    /**
     * Cell size is the content length minus the inset, divided by the count. For example, 1000 px
     * with inset 0 and 3 columns gives 333 px cells and a remainder of 1. Counts below 1 are
     * treated as 1 here.
     */
    public final void layoutCells(int width, int height) {
        int innerWidth = width - getPaddingLeft();
        int paddingRight = getPaddingRight();
        SpanConfig columnConfig = this.columns;
        int columnInset = columnConfig.offsetY;
        int contentWidth = innerWidth - paddingRight;
        int columnCount = Math.max(1, columnConfig.columns);
        // Integer division truncates, and the pixels it drops go to remainder, which getLeftInset
        // and getColumnOffset halve so the grid sits centred.
        columnConfig.offsetX = (contentWidth - columnInset) / columnCount;
        columnConfig.remainder = (contentWidth - columnInset) - (columnCount * columnConfig.offsetX);
        int innerHeight = height - getPaddingTop();
        int paddingBottom = getPaddingBottom();
        SpanConfig rowConfig = this.rows;
        // The row axis follows the same rule, using the inset set by setVerticalInset and the row
        // count held in rows.columns.
        int rowInset = rowConfig.offsetY;
        int contentHeight = innerHeight - paddingBottom;
        int rowCount = Math.max(1, rowConfig.columns);
        rowConfig.offsetX = (contentHeight - rowInset) / rowCount;
        rowConfig.remainder = (contentHeight - rowInset) - (rowCount * rowConfig.offsetX);
        ValueInvalidateListener valueInvalidateListener = this.valueInvalidateListener;
        // Everything below runs only when a listener is set. The listener is cast to PanelView,
        // and its grid, host and flags are updated directly.
        if (valueInvalidateListener != null) {
            PanelView gridPagerFragment = (PanelView) valueInvalidateListener;
            ViewGroup viewGroup = gridPagerFragment.gridView;
            if (viewGroup != null) {
                int childCount = viewGroup.getChildCount();
                // An empty grid resets the panel's columnCount to 0, but only while scrolling is
                // enabled; otherwise the old value stays.
                if (childCount == 0) {
                    if (gridPagerFragment.scrollingEnabled) {
                        gridPagerFragment.columnCount = 0;
                    }
                } else {
                    ArrayList arrayList = new ArrayList(childCount);
                    for (int index = 0; index < childCount; index++) {
                        ViewGroup.LayoutParams layoutParams = gridPagerFragment.gridView.getChildAt(index).getLayoutParams();
                        // Children without DualAnchorLayoutParams are skipped and add no item.
                        if (layoutParams instanceof DualAnchorLayoutParams) {
                            DualAnchorLayoutParams dualAnchorLayoutParams = (DualAnchorLayoutParams) layoutParams;
                            LauncherItemEntity launcherItemEntity = new LauncherItemEntity();
                            // Flattens the child's cell to a row-major index: the row
                            // (endAnchor.rows) times the grid's column count, plus the column
                            // (startAnchor.rows). With 4 columns, row 2 and column 1 give 9. span
                            // takes the row span from endAnchor.columns.
                            launcherItemEntity.column = (gridPagerFragment.gridView.getGridCol() * dualAnchorLayoutParams.endAnchor.rows) + dualAnchorLayoutParams.startAnchor.rows;
                            launcherItemEntity.span = dualAnchorLayoutParams.endAnchor.columns;
                            arrayList.add(launcherItemEntity);
                        }
                    }
                    // If no child qualified, columnCount keeps its previous value instead of being
                    // recomputed from an empty list.
                    if (!arrayList.isEmpty()) {
                        gridPagerFragment.columnCount = PanelView.computeSpan(gridPagerFragment.gridView.getGridCol(), arrayList);
                    }
                }
            }
            // With autoCenter set, the panel decides visibility itself; otherwise every child of
            // its grid gets setChildVisibility with 0.
            if (gridPagerFragment.autoCenter) {
                gridPagerFragment.updateChildrenVisibility();
            } else if (gridPagerFragment.gridView != null) {
                gridPagerFragment.autoCenter = false;
                int childCount2 = gridPagerFragment.gridView.getChildCount();
                for (int index = 0; index < childCount2; index++) {
                    gridPagerFragment.setChildVisibility(gridPagerFragment.gridView.getChildAt(index), 0);
                }
            }
            // The host refresh runs last, and it runs even when the panel has no grid view.
            DropdownLayout dropdownLayout = gridPagerFragment.gridHost;
            if (dropdownLayout != null) {
                dropdownLayout.refreshLayout();
            }
        }
    }

    /**
     * Empty hook. onLayout calls it only when the bottom-most child edge changes, passing the
     * farthest row end (row index plus row span) and that bottom in pixels.
     */
    public void onRowsChanged(int rowEnd, int maxBottom) {

    }

    public void onColumnsChanged(int horizontalExtent) {

    }

    /**
     * Takes rows before columns. Cell sizes are recomputed before requestLayout so the next
     * onLayout uses sizes that match the new counts. A call with both counts unchanged does
     * nothing at all.
     */
    public final void setGridCounts(int rows, int columns) {
        if (this.rows.columns == rows && this.columns.columns == columns) {
            return;
        }
        this.columns.columns = columns;
        this.rows.columns = rows;
        remeasureCells();
        requestLayout();
        onGridChanged();
    }

    public final int getColumnCellSize() {
        return this.columns.offsetX;
    }

    /**
     * These GridLayoutSpec getters return the values cached by the last layoutCells pass; they do
     * not recompute sizes on demand.
     */
    @Override
    public int getCellWidth() {
        return this.columns.offsetX;
    }

    @Override
    public int getCellHeight() {
        return this.rows.offsetX;
    }

    @Override
    public int getGridCol() {
        return this.columns.columns;
    }

    @Override
    public int getGridExtendType() {
        return 0;
    }

    @Override
    public int getGridRow() {
        return this.rows.columns;
    }

    @Override
    public Rect getPaddings() {
        return new Rect(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public int getRowCountMultiply() {
        return this.rows.spanY;
    }

    /**
     * Bottom edge of the lowest laid-out child, as recorded by the last onLayout; it is 0 when no
     * child is visible.
     */
    public int getVerticalMaxBorder() {
        return this.rows.maxBorder;
    }

    public GridContainerView(Context context) {
        super(context);
    }

    /**
     * Pixel offset of a row: half the leftover, plus the start offset, plus index whole cells,
     * plus half of the space a fraction below 1 leaves unused, which centres a shrunken child.
     * With remainder 1, start 0, cell 333, index 2 and fraction 0.5: 0 + 0 + 666 + (int) 83.25 =
     * 749.
     */
    public final int getRowOffset(int index, float fraction) {
        SpanConfig spanConfig = this.rows;
        int start = spanConfig.position;
        return (spanConfig.remainder / 2) + start + (index * spanConfig.offsetX) + ((int) (((1.0f - fraction) * spanConfig.offsetX) / 2.0f));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places each visible child from its anchors, then records the farthest bottom edge and
        // horizontal edge so the hooks fire only when these change.
        int childCount = getChildCount();
        int maxBottom = 0;
        int maxRowEnd = 0;
        int horizontalExtent = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != View.GONE) {
                // Every non-GONE child must carry DualAnchorLayoutParams, or this cast throws.
                // startAnchor describes the column axis and endAnchor the row axis; in each, rows
                // is the cell index, columns is the span and spacing is the fraction of a cell
                // filled.
                DualAnchorLayoutParams dualAnchorLayoutParams = (DualAnchorLayoutParams) childAt.getLayoutParams();
                dualAnchorLayoutParams.x = getColumnOffset(dualAnchorLayoutParams.startAnchor.rows, dualAnchorLayoutParams.startAnchor.spacing);
                dualAnchorLayoutParams.y = getRowOffset(dualAnchorLayoutParams.endAnchor.rows, dualAnchorLayoutParams.endAnchor.spacing);
                GridCell startCell = dualAnchorLayoutParams.startAnchor;
                // A one-cell child gets the fraction times the cell size. A wider child gets all
                // its cells minus the unused part of one; span 2, fraction 0.8 and cell 333 give
                // (int) (666 - 66.6) = 599.
                if (startCell.columns == 1) {
                    dualAnchorLayoutParams.width = (int) (startCell.spacing * this.columns.offsetX);
                } else {
                    SpanConfig columnConfig = this.columns;
                    dualAnchorLayoutParams.width = (int) ((startCell.columns * columnConfig.offsetX) - ((1.0f - dualAnchorLayoutParams.startAnchor.spacing) * columnConfig.offsetX));
                }
                GridCell endCell = dualAnchorLayoutParams.endAnchor;
                if (endCell.columns == 1) {
                    dualAnchorLayoutParams.height = (int) (endCell.spacing * this.rows.offsetX);
                } else {
                    SpanConfig rowConfig = this.rows;
                    dualAnchorLayoutParams.height = (int) ((endCell.columns * rowConfig.offsetX) - ((1.0f - dualAnchorLayoutParams.endAnchor.spacing) * rowConfig.offsetX));
                }
                int childLeft = getPaddingLeft() + dualAnchorLayoutParams.x;
                int childTop = getPaddingTop() + dualAnchorLayoutParams.y;
                WeakHashMap weakHashMap = this.childAnimations;
                ChildAnimationState childAnimationState = (ChildAnimationState) weakHashMap.get(childAt);
                // A pending child moves with an animation. Any animation already running on it is
                // cancelled first so two animators never drive the same view, and the flag is
                // cleared so the next layout does not animate it again.
                if (dualAnchorLayoutParams.pending) {
                    ChildAnimationState previousState = (ChildAnimationState) weakHashMap.remove(childAt);
                    if (previousState != null) {
                        previousState.animator.cancel();
                    }
                    int left = childAt.getLeft();
                    int top = childAt.getTop();
                    int width = childAt.getWidth();
                    int height = childAt.getHeight();
                    dualAnchorLayoutParams.pending = false;
                    // Animates only when position or size actually changes. f and f2 are the
                    // distances from the old corner to the new one, handed to the update listener
                    // together with the old corner.
                    if (left != childLeft || top != childTop || width != dualAnchorLayoutParams.width || height != dualAnchorLayoutParams.height) {
                        float f = childLeft - left;
                        float f2 = childTop - top;
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                        ofFloat.setInterpolator(InterpolatorCache.getPathInterpolator(2.0f));
                        // The state records the target bounds, so a later layout can see whether
                        // this animation is still heading to the right place.
                        ChildAnimationState newState = new ChildAnimationState(ofFloat, childLeft, childTop, dualAnchorLayoutParams.width, dualAnchorLayoutParams.height);
                        ofFloat.addUpdateListener(new ChildUpdateListener(this, childAt, newState, left, f, top, f2));
                        ofFloat.addListener(new ChildAnimatorListener(this, childAt, newState, childLeft, childTop));
                        ofFloat.setDuration(450L);
                        // Stored before start, so a layout that runs while the animation plays
                        // finds it.
                        weakHashMap.put(childAt, newState);
                        ofFloat.start();
                    } else {
                        childAt.layout(childLeft, childTop, dualAnchorLayoutParams.width + childLeft, dualAnchorLayoutParams.height + childTop);
                    }
                } else if (childAnimationState == null || dualAnchorLayoutParams.width != childAnimationState.width || dualAnchorLayoutParams.height != childAnimationState.height || childLeft != childAnimationState.x || childTop != childAnimationState.y) {
                    ChildAnimationState staleState = (ChildAnimationState) weakHashMap.remove(childAt);
                    if (staleState != null) {
                        staleState.animator.cancel();
                    }
                    childAt.layout(childLeft, childTop, dualAnchorLayoutParams.width + childLeft, dualAnchorLayoutParams.height + childTop);
                }
                maxBottom = Math.max(maxBottom, childAt.getBottom());
                GridCell rowCell = dualAnchorLayoutParams.endAnchor;
                // Row end is the row index plus the row span; a child at row 3 spanning 2 rows
                // ends at 5.
                maxRowEnd = Math.max(maxRowEnd, rowCell.rows + rowCell.columns);
                // In right-to-left layout the extent tracks the smallest left edge; otherwise it
                // tracks the largest right edge.
                if (isRtl()) {
                    horizontalExtent = Math.min(horizontalExtent, childAt.getLeft());
                } else {
                    horizontalExtent = Math.max(horizontalExtent, childAt.getRight());
                }
            }
        }
        SpanConfig rowConfig = this.rows;
        // The hooks fire only on change, so repeated layouts with the same extents stay silent.
        if (rowConfig.maxBorder != maxBottom) {
            rowConfig.maxBorder = maxBottom;
            onRowsChanged(maxRowEnd, maxBottom);
        }
        SpanConfig columnConfig = this.columns;
        if (columnConfig.maxBorder != horizontalExtent) {
            columnConfig.maxBorder = horizontalExtent;
            onColumnsChanged(horizontalExtent);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = Math.max(0, measuredWidth - getPaddingLeft() - getPaddingRight());
        SpanConfig columnConfig = this.columns;
        int columnCount = Math.max(1, columnConfig != null ? columnConfig.columns : 1);
        SpanConfig rowConfig = this.rows;
        int rowCount = Math.max(1, rowConfig != null ? rowConfig.columns : 1);
        // The desired height assumes square cells: the row count times the column cell width, plus
        // vertical padding and the row inset. With 1000 px of content, 4 columns and 5 rows, that
        // is 5 × 250 = 1250 plus padding.
        int paddedHeight = getPaddingBottom() + getPaddingTop() + rowCount * (columnCount > 0 ? contentWidth / columnCount : 0);
        SpanConfig insetConfig = this.rows;
        int desiredHeight = paddedHeight + (insetConfig != null ? insetConfig.offsetY : 0);
        // Never below the padding plus one pixel, so a zero or negative result still measures at
        // least one pixel of content.
        if (desiredHeight <= 0) {
            desiredHeight = getPaddingTop() + getPaddingBottom() + 1;
        }
        // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST. An exact size is
        // kept, an upper bound caps the desired height, and an unspecified mode takes the desired
        // height as is.
        if (heightMode != 1073741824) {
            if (heightMode == Integer.MIN_VALUE) {
                size = Math.min(desiredHeight, size);
            } else {
                size = desiredHeight;
            }
        }
        setMeasuredDimension(getMeasuredWidth(), size);
        // Cells are recomputed for the final size so the getters are current before onLayout runs.
        layoutCells(getMeasuredWidth(), size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCells(w, h);
    }

    /** The grid is centred in the leftover pixels and starts at the axis's start offset. */
    @Override
    public int getLeftInset() {
        return (this.columns.remainder / 2) + this.columns.position;
    }

    @Override
    public int getTopInset() {
        return (this.rows.remainder / 2) + this.rows.position;
    }

    /**
     * Column counterpart of getRowOffset with the same formula; with index 0 and fraction 1 it
     * equals getLeftInset.
     */
    public final int getColumnOffset(int index, float fraction) {
        SpanConfig spanConfig = this.columns;
        int start = spanConfig.position;
        return (spanConfig.remainder / 2) + start + (index * spanConfig.offsetX) + ((int) (((1.0f - fraction) * spanConfig.offsetX) / 2.0f));
    }

    public void setColumnCount(int columnCount) {
        SpanConfig spanConfig = this.columns;
        if (spanConfig.columns == columnCount) {
            return;
        }
        spanConfig.columns = columnCount;
        remeasureCells();
        requestLayout();
        onGridChanged();
    }

    public void setContainerTag(String tag) {

    }

    public void setOnValueInvalidateListener(ValueInvalidateListener listener) {
        this.valueInvalidateListener = listener;
    }

    /**
     * Padding changes the content size, so cell sizes are recomputed at once.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        remeasureCells();
    }

    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        remeasureCells();
    }

    /**
     * Only stores the start offset. Rows move at the next onLayout, while getRowOffset and
     * getTopInset read the new value directly.
     */
    public void setRenderingStartInVertical(int start) {
        this.rows.position = start;
    }

    public void setRowCount(int rowCount) {
        SpanConfig spanConfig = this.rows;
        if (spanConfig.columns == rowCount) {
            return;
        }
        spanConfig.columns = rowCount;
        remeasureCells();
        requestLayout();
        onGridChanged();
    }

    public void setRowCountMultiply(int multiply) {
        this.rows.spanY = multiply;
    }

    /**
     * Stored only. The cell height reflects the new inset at the next layoutCells pass, such as
     * from a measure, a size change or a count change.
     */
    public void setVerticalInset(int inset) {
        this.rows.offsetY = inset;
    }

    public final int getRowStart() {
        return this.rows.position;
    }

    /**
     * Empty hook, called after a count change has recomputed the cells and requested layout.
     */
    public void onGridChanged() {

    }
}
