/*
 * Grid presenter for a workspace page that drives drag previews, drops and relayouts over one
 * shared grid; the constructor wires a DropPreviewHelper flagged for reset and a DropTarget over
 * that grid. During a drag, onDragOver skips repeated calls for the cell stored in gridPolicy,
 * then either hands a merge to dragHelper or asks the preview helper to show the drop. onDrop
 * merges or places the stack, then resetDragState clears gridPolicy and re-flags the preview
 * helper so the next drag starts fresh. relayout rebuilds the grid from its current items and
 * moves each draggable child to its new cell.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class WorkspaceLayoutState extends AbstractGridPresenter {
    public final DropPreviewHelper layoutHelper;
    public final DropTarget renderer;

    public WorkspaceLayoutState(ChildRefreshable homeScreenRenderer) {
        super(homeScreenRenderer);
        DropPreviewHelper previewHelper = new DropPreviewHelper(this, this.grid);
        previewHelper.needsReset = true;
        this.layoutHelper = previewHelper;
        this.renderer = new DropTarget(this, this.grid, 0);
    }

    @Override
    public final List getExtraItems() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void initLayout() {
    }

    /**
     * Repacks the page: scans the grid for its items, clears it, refills it by computed spans, and
     * then moves the child views to match.
     */
    @Override
    public final void relayout(WindowHost windowHost, PageContainer2 pageContainer2) {
        DropTarget widgetDropHandler = this.renderer;
        AbstractGridPresenter abstractGridPresenter = (AbstractGridPresenter) widgetDropHandler.stateHolder;
        GridDragManager gridStateManager = (GridDragManager) widgetDropHandler.contextHolder;
        gridStateManager.getClass();
        // collect every distinct item currently on the board
        ArrayList arrayList = new ArrayList();
        GridWrapper board = gridStateManager.primaryGrid;
        // The same item may sit in several cells; the contains check keeps one entry per item, in
        // scan order, for the span computation.
        for (int i = 0; i < ((Deletable[][]) board.grid).length; i++) {
            int i2 = 0;
            while (true) {
                Deletable[] cells = ((Deletable[][]) board.grid)[i];
                if (i2 >= cells.length) {
                    break;
                }
                Deletable item = cells[i2];
                if (item != null && !arrayList.contains(item)) {
                    arrayList.add(item);
                }
                i2++;
            }
        }
        // Clearing must follow the scan, because the spans are computed from the items just
        // collected.
        gridStateManager.primaryGrid.clearAll();
        gridStateManager.autoFill(gridStateManager.collectItems(), ClampUtils.computeItemSpans(arrayList, gridStateManager.rows, gridStateManager.columns), null, null);
        // Positions are read only after autoFill has placed the items.
        HashMap cellPositions = gridStateManager.getViewPositions();
        // A null page container passes null metadata to isLargeFolderPage. When that returns true,
        // widgets are placed through the drop target and the page order is collected afterwards.
        boolean freeLayout = ToastUtil.isLargeFolderPage(pageContainer2 != null ? pageContainer2.getPageMeta() : null);
        ViewGroup viewGroup = abstractGridPresenter.container;
        int childCount = viewGroup.getChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            View childAt = viewGroup.getChildAt(i3);
            // Children that are not DraggableItem keep their current positions.
            if (childAt instanceof DraggableItem) {
                DraggableItem draggableItem = (DraggableItem) childAt;
                if (freeLayout) {
                    widgetDropHandler.placeWidgetAt(draggableItem, (Point) cellPositions.get(draggableItem), false);
                } else {
                    abstractGridPresenter.placeView(draggableItem, (Point) cellPositions.get(draggableItem), false, false);
                }
            }
        }
        if (freeLayout) {
            DropTarget.collectOrderOnPage(windowHost, pageContainer2);
        }
        // The grid's metadata is checked after every relayout, in both layout modes.
        GridDragManager.checkMetaData(gridStateManager.primaryGrid);
    }

    @Override
    public final void applyStack(BaseActivity baseActivity, Stack stack) {
        HashSet hashSet = new HashSet();
        if (stack != null) {
            Iterator it = stack.iterator();
            while (it.hasNext()) {
                SavableView savableView = (SavableView) it.next();
                if (savableView instanceof DraggableItem) {
                    hashSet.add((DraggableItem) savableView);
                }
            }
        }
        GridDragManager gridStateManager = this.grid;
        gridStateManager.syncGridSizes();
        forEachView(new SelectionViewVisitor(0, this, hashSet));
        gridStateManager.applyDragState(stack);
    }

    @Override
    public final void resetDragState() {
        // Clearing gridPolicy makes the next onDragOver compute again, even over the same cell.
        this.gridPolicy = null;
        this.layoutHelper.needsReset = true;
    }

    @Override
    public final int getLayoutType() {
        return 0;
    }

    @Override
    public final List filterItems(List list) {
        // Removes each item that ItemFilter matches against the grid's current cells from the
        // counter's item list, then prepares the counter and returns that filtered list.
        ItemCounter itemCounter = new ItemCounter(list);
        ArrayList cells = this.grid.collectItems();
        ItemFilter cellFilter = new ItemFilter(this, cells, 0);
        ArrayList arrayList = itemCounter.items;
        arrayList.removeIf(cellFilter);
        itemCounter.prepare();
        return arrayList;
    }

    @Override
    public final void onDrop(BaseActivity baseActivity, Stack stack, int width, int height, GridPagerState gridState) {
        DropTarget widgetDropHandler = this.renderer;
        widgetDropHandler.getClass();
        // A merge is considered only for a non-empty stack, and only if mergeHelper agrees given
        // whether the stack fits.
        boolean merge = false;
        if (stack != null && !stack.isEmpty()) {
            SyncEngine mergeHelper = widgetDropHandler.mergeHelper;
            merge = mergeHelper.shouldMerge(stack, gridState, mergeHelper.fitsStack(stack, gridState));
        }
        ChildRefreshable childrenHost = this.container;
        if (merge) {
            widgetDropHandler.mergeItems(baseActivity, stack, childrenHost, gridState);
        } else {
            widgetDropHandler.handleDrop(baseActivity, stack, childrenHost, gridState);
        }
        // Both paths end by clearing the drag state and releasing dragHelper's current target.
        resetDragState();
        this.dragHelper.releaseCurrent();
    }

    @Override
    public final void onDragOver(BaseActivity baseActivity, Stack stack, GridPagerState gridState) {
        // A call for the same cell as the last one does nothing.
        if (ThemeUtils2.isSameCell(gridState, this.gridPolicy)) {
            return;
        }
        this.gridPolicy = gridState;
        DnaLauncherApp.instance.isRelease();
        DropTarget widgetDropHandler = this.renderer;
        // Fit is computed even for a null or empty stack, but a merge requires a non-empty one.
        Boolean fits = Boolean.valueOf(widgetDropHandler.canFitStack(stack, gridState));
        boolean merge = stack != null && !stack.isEmpty() ? widgetDropHandler.mergeHelper.shouldMerge(stack, gridState, fits.booleanValue()) : false;
        ActionHandler actionHandler = this.dragHelper;
        if (merge) {
            // A merge leaves the preview untouched and returns.
            actionHandler.navigateTo(this.grid, stack, gridState);
            return;
        }
        // Otherwise dragHelper's current target is released before the preview is shown.
        actionHandler.releaseCurrent();
        this.layoutHelper.handlePreview(baseActivity, stack, this.container, gridState, fits, this.renderer);
    }

}
