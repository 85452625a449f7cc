/*
 * Abstract presenter that mirrors the items of a page container on an occupancy board held in a
 * GridDragManager, which keeps a primary and a secondary GridWrapper. The constructor sizes the
 * board from the container's grid spec. Subclasses supply the layout, drag-over and drop
 * behaviour. The shared methods here walk the container's child views, resize the board, put each
 * item back on it, and write an item's cell and span into its layout params and its saved
 * metadata.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractGridPresenter extends BasePresenter {
    public final StubDragHandler dragHandler;
    public final ActionHandler dragHelper;
    public GridPagerState gridPolicy;
    public final GridDragManager grid;

    public AbstractGridPresenter(ChildRefreshable itemContainer) {
        super(itemContainer);
        GridDragManager pivot = new GridDragManager();
        // updateRowsAndCols takes columns first and rows second. Both GridWrappers are then built
        // from the rows and columns it produced, so it must run before they are created.
        pivot.layoutMode = itemContainer.getGridSpec().getGridExtendType();
        pivot.updateRowsAndCols(itemContainer.getGridSpec().getGridCol(), itemContainer.getGridSpec().getGridRow());
        pivot.primaryGrid = new GridWrapper(pivot.rows, pivot.columns);
        pivot.secondaryGrid = new GridWrapper(pivot.rows, pivot.columns);
        this.grid = pivot;
        this.dragHandler = new StubDragHandler();
        ActionHandler actionHandler = new ActionHandler(8, (byte) 0);
        actionHandler.target = new WeakHolder();
        this.dragHelper = actionHandler;
    }

    public abstract void initLayout();

    /** The page's items the layout adds to its own (AppDrawerController2's list; none for WorkspaceLayoutState). */
    public abstract java.util.List getExtraItems();

    /** Lays the page's items out again on the board. */
    public abstract void relayout(WindowHost windowHost, PageContainer2 page);

    /** Takes the dragged items off the board before they are laid out again. */
    public abstract void applyStack(BaseActivity activity, java.util.Stack stack);

    /** Ends a drag: the next drag-over starts afresh. */
    public abstract void resetDragState();

    /** The align type this presenter lays out (AlignedLayoutDelegate's type). */
    public abstract int getLayoutType();

    /** The items of the list that have no place on the board yet. */
    public abstract java.util.List filterItems(java.util.List items);

    /** Drops the dragged items at the cell: merged into the item there or placed. */
    public abstract void onDrop(BaseActivity activity, java.util.Stack stack, int width, int height, GridPagerState cell);

    /** A drag over the cell: previews the drop there. */
    public abstract void onDragOver(BaseActivity activity, java.util.Stack stack, GridPagerState cell);
    /**
     * Only direct children of the container's view that implement DraggableItem reach the
     * callback; any other child is skipped. The container's view is cast to ViewGroup, so it must
     * be one.
     */
    public final void forEachView(ItemConsumer callback) {
        ViewGroup mainGridLayout = (ViewGroup) this.container.getView();
        int length = mainGridLayout.getChildCount();
        for (int i = 0; i < length; i++) {
            View viewChild = mainGridLayout.getChildAt(i);
            if (viewChild instanceof DraggableItem) {
                callback.accept((DraggableItem) viewChild);
            }
        }
    }

    public final void setRowCount(int rows) {
        // The stored input column count is kept and only the row count changes. syncStagingSize
        // then brings the staging board to the new size.
        this.grid.updateRowsAndCols(this.grid.inputColumns, rows);
        this.grid.syncStagingSize();
    }

    public final void setColumnCount(int columns) {
        this.grid.updateRowsAndCols(columns, this.grid.inputRows);
        this.grid.syncStagingSize();
    }

    public final void onEditModeChanged(boolean editing) {
    }

    public final void removeItem(DraggableItem item) {
        // Only the primary board is cleared for the item; the secondary board is left as it is.
        this.grid.primaryGrid.removeItem(item);
    }

    public final void refreshLayout() {
        this.grid.syncGridSizes();
        // Each item is placed on the resized board again.
        forEachView(item -> settleItem((DraggableItem) item));
    }

    public final void settleItem(DraggableItem item) {
        DualAnchorLayoutParams dualAnchorLayoutParams = (DualAnchorLayoutParams) item.getView().getLayoutParams();
        // placeView stores the cell's x in startAnchor.rows and its y in endAnchor.rows, so those
        // two fields are passed as the cell here. If canPlace refuses that cell, the item is left
        // off the board without any report.
        if (this.grid.primaryGrid.canPlace(item, dualAnchorLayoutParams.startAnchor.rows, dualAnchorLayoutParams.endAnchor.rows)) {
            this.grid.primaryGrid.placeItem(item, dualAnchorLayoutParams.startAnchor.rows, dualAnchorLayoutParams.endAnchor.rows);
        }
    }

    public final void setAlignment(int alignType) {
        GridDragManager pivot = this.grid;
        if (pivot.layoutMode == alignType) {
            return;
        }
        // Only the mode is stored; nothing is laid out again until a later relayout.
        pivot.layoutMode = alignType;
    }

    public final void changeAlignType(int alignType) {
        ViewHelper.reportIssue("changeAlignType failed.");
    }

    public final void onGridSizeChanged() {
        ChildRefreshable itemContainer = this.container;
        int rows = itemContainer.getGridSpec().getGridRow();
        int cols = itemContainer.getGridSpec().getGridCol();
        // The board is resized only when the spec differs from it. initLayout and refreshLayout
        // still run either way, so a spec of 4 columns by 5 rows that matches the board still
        // places every item again.
        if (rows != this.grid.rows || cols != this.grid.columns) {
            this.grid.updateRowsAndCols(cols, rows);
            this.grid.syncGridSizes();
        }
        initLayout();
        refreshLayout();
    }

    public final void placeView(DraggableItem gridItem, Point gridPos, boolean pending, boolean trackUndo) {
        DualAnchorLayoutParams dualAnchorLayoutParams = (DualAnchorLayoutParams) gridItem.getView().getLayoutParams();
        ChildRefreshable containerItemView = this.container;
        // A view without layout params has not been added yet. It is attached and added with
        // params built from its metadata, and nothing is saved on this path.
        if (dualAnchorLayoutParams == null) {
            ItemFactory.attachAt(gridItem, containerItemView, gridPos);
            containerItemView.addView(gridItem.getView(), CommonUtils3.fillLayoutParams(gridItem.getMetaData(), containerItemView.getGridSpec(), null));
            return;
        }
        if (gridPos == null) {
            return;
        }
        LauncherItemEntity metaData = gridItem.getMetaData();
        // Unless trackUndo is set, an item whose containerId names another page is moved here: its
        // container id and type are rewritten, and the view is detached and added again with its
        // existing params.
        if (!trackUndo && metaData.containerId != containerItemView.getPageMeta().id) {
            metaData.containerId = containerItemView.getPageMeta().id;
            metaData.containerType = containerItemView.getPageMeta().itemType;
            gridItem.removeFromParent();
            containerItemView.addView(gridItem.getView(), dualAnchorLayoutParams);
        }
        GridDragManager gridLayoutHelper = this.grid;
        // The item's span is clamped to the board's columns and rows. The anchors' columns fields
        // then hold the span position and length.
        ViewSpan span = ShortcutUtils.createClampedPoint(gridLayoutHelper.columns, gridLayoutHelper.rows, metaData.spanX, metaData.spanY);
        int length = span.length;
        int spanPosition = span.position;
        // The params are written back only when a value has changed, so an unchanged placement
        // does not request another layout.
        if (gridPos.x != dualAnchorLayoutParams.startAnchor.rows || gridPos.y != dualAnchorLayoutParams.endAnchor.rows || spanPosition != dualAnchorLayoutParams.startAnchor.columns || length != dualAnchorLayoutParams.endAnchor.columns) {
            dualAnchorLayoutParams.startAnchor.rows = gridPos.x;
            dualAnchorLayoutParams.endAnchor.rows = gridPos.y;
            dualAnchorLayoutParams.startAnchor.columns = spanPosition;
            dualAnchorLayoutParams.endAnchor.columns = length;
            dualAnchorLayoutParams.pending = pending;
            gridItem.getView().setLayoutParams(dualAnchorLayoutParams);
        }
        if (trackUndo) {
            return;
        }
        // The cell index is row-major. With 4 grid columns, a cell at x=1, y=2 gives 2*4+1 = 9.
        metaData.cellIndex = (dualAnchorLayoutParams.endAnchor.rows * containerItemView.getGridSpec().getGridCol()) + dualAnchorLayoutParams.startAnchor.rows;
        gridItem.saveItem();
    }
}
