// AbstractGridPresenter's steps (forEachView, setRowCount, setColumnCount, onEditModeChanged, removeItem, refreshLayout, settleItem, setAlignment, changeAlignType, onGridSizeChanged, placeView), moved out of it: another version's grid presenter steps, @Overrides of AlignedLayoutBase while this class extends BasePresenter; nothing in this version constructs an AbstractGridPresenter (its subclasses AppDrawerController2, DefaultGridPresenter, WorkspaceLayoutState are built only by AlignedLayoutDelegate, moved out with BubbleView.createDelegate, and by nothing) and no reached code calls these (`grep -rn "\.placeView(" src`: only those subclasses' users), so they stay out of the build (left-out.txt).
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

abstract class AbstractGridPresenterInstanceCopy {
    @Override
    public final void forEachView(ItemConsumer callback) {
        ViewGroup mainGridLayout = (ViewGroup) this.container.getLayoutView();
        int length = mainGridLayout.getChildCount();
        for (int i = 0; i < length; i++) {
            View viewChild = mainGridLayout.getChildAt(i);
            if (viewChild instanceof DraggableItem) {
                callback.accept((DraggableItem) viewChild);
            }
        }
    }

    @Override
    public final void setRowCount(int rows) {
        this.grid.updateRowsAndCols(this.grid.inputColumns, rows);
        this.grid.syncStagingSize();
    }

    @Override
    public final void setColumnCount(int columns) {
        this.grid.updateRowsAndCols(columns, this.grid.inputRows);
        this.grid.syncStagingSize();
    }

    @Override
    public final void onEditModeChanged(boolean editing) {
    }

    @Override
    public final void removeItem(DraggableItem item) {
        this.grid.primaryGrid.removeItem(item);
    }

    @Override
    public final void refreshLayout() {
        this.grid.syncGridSizes();
        // Each item is placed on the resized board again.
        forEachView(item -> settleItem((DraggableItem) item));
    }

    @Override
    public final void settleItem(DraggableItem item) {
        DualAnchorLayoutParams dualAnchorLayoutParams = (DualAnchorLayoutParams) item.getView().getLayoutParams();
        if (this.grid.primaryGrid.canPlace(item, dualAnchorLayoutParams.startAnchor.rows, dualAnchorLayoutParams.endAnchor.rows)) {
            this.grid.primaryGrid.placeItem(item, dualAnchorLayoutParams.startAnchor.rows, dualAnchorLayoutParams.endAnchor.rows);
        }
    }

    @Override
    public final void setAlignment(int alignType) {
        GridDragManager pivot = this.grid;
        if (pivot.layoutMode == alignType) {
            return;
        }
        pivot.layoutMode = alignType;
    }

    @Override
    public final void changeAlignType(int alignType) {
        ViewHelper.reportIssue("changeAlignType failed.");
    }

    @Override
    public final void onGridSizeChanged() {
        ContainerItemView itemContainer = this.container;
        int rows = itemContainer.getGridSpec().getGridRow();
        int cols = itemContainer.getGridSpec().getGridCol();
        if (rows != this.grid.rows || cols != this.grid.columns) {
            this.grid.updateRowsAndCols(cols, rows);
            this.grid.syncGridSizes();
        }
        initLayout();
        refreshLayout();
    }

    public final void placeView(DraggableItem gridItem, Point gridPos, boolean pending, boolean trackUndo) {
        DualAnchorLayoutParams dualAnchorLayoutParams = (DualAnchorLayoutParams) gridItem.getView().getLayoutParams();
        ContainerItemView containerItemView = this.container;
        if (dualAnchorLayoutParams == null) {
            ItemFactory.attachAt(gridItem, containerItemView, gridPos);
            containerItemView.addView(gridItem.getView(), CommonUtils3.fillLayoutParams(gridItem.getMetaData(), containerItemView.getGridSpec(), null));
            return;
        }
        if (gridPos == null) {
            return;
        }
        LauncherItemEntity metaData = gridItem.getMetaData();
        if (!trackUndo && metaData.pageId != containerItemView.getPageMeta().id) {
            metaData.pageId = containerItemView.getPageMeta().id;
            metaData.pageGroup = containerItemView.getPageMeta().group;
            gridItem.removeFromParent();
            containerItemView.addView(gridItem.getView(), dualAnchorLayoutParams);
        }
        GridDragManager gridLayoutHelper = this.grid;
        ViewSpan span = ShortcutUtils.createClampedPoint(gridLayoutHelper.columns, gridLayoutHelper.rows, (int) metaData.spanX, (int) metaData.spanY);
        int length = span.length;
        int spanPosition = span.position;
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
        metaData.cellIndex = (dualAnchorLayoutParams.endAnchor.rows * containerItemView.getGridSpec().getGridCol()) + dualAnchorLayoutParams.startAnchor.rows;
        gridItem.saveItem();
    }
}
