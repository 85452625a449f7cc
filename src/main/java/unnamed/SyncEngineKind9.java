// Kind 9 of SyncEngine, moved out of it (checkFit, fitsStack, shouldMerge, dispatchMerge, cellItem, spanOf): DropTarget's merge helper (reads DropTarget.checkCapacity/canFitStack/sendPlacement, now in DropTargetInstanceCopy.java); its only builder is DropTarget's mergeHelper field (`grep -rn "new SyncEngine(" src`: kind 9 only at DropTarget:43) and its callers are AppDrawerController2, WorkspaceLayoutState and DropTarget, none reached, so it stays out of the build (left-out.txt).
package unnamed;

final class SyncEngineKind9 {
    // --- kind 9: merge helper of a DropTarget ---

    /** Whether the dragged stack fits the grid at the cell (the drop target's own capacity test). */
    public boolean checkFit(Stack stack, GridPagerState cell) {
        return ((DropTarget) this.target).checkCapacity(stack, cell);
    }

    /** Whether the dragged stack can be dropped at the cell without merging. */
    public boolean fitsStack(Stack stack, GridPagerState cell) {
        return ((DropTarget) this.target).canFitStack(stack, cell);
    }

    /**
     * A drop merges when the cell holds an item that takes the dragged ones, by the types
     * DropTarget.mergeItems handles: an app or shortcut (10000, 40000 to 49999) or a folder (2000)
     * takes dragged items that are neither folders nor widgets, and a widget (20000) or widget
     * stack (2001) takes one single dragged widget. fits is the caller's capacity answer; a merge
     * target wins over a plain drop either way.
     */
    public boolean shouldMerge(Stack stack, GridPagerState cell, boolean fits) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        DraggableItem item = cellItem(cell);
        if (item == null || item.getMetaData() == null) {
            return false;
        }
        LauncherItemEntity meta = item.getMetaData();
        int type = meta.itemType;
        if (meta.containerType == 5000 || meta.containerType == 5001) {
            return false;
        }
        if (type == 20000 || type == 2001) {
            if (stack.size() != 1) {
                return false;
            }
            Object dragged = stack.peek();
            return dragged != item && dragged instanceof DraggableItem
                    && ((DraggableItem) dragged).getMetaData() != null
                    && ((DraggableItem) dragged).getMetaData().itemType == 20000;
        }
        if (type != 10000 && type != 2000 && (type < 40000 || type > 49999)) {
            return false;
        }
        for (Object dragged : stack) {
            if (dragged == item) {
                return false;
            }
            if (dragged instanceof DraggableItem && ((DraggableItem) dragged).getMetaData() != null) {
                int draggedType = ((DraggableItem) dragged).getMetaData().itemType;
                if (draggedType == 2000 || draggedType == 20000 || draggedType == 2001) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Ends a merge on the item it went into: waits (up to retries frames) until the item is laid
     * out, restores its saved state when one was captured before the merge, then lets the dragged
     * views settle onto the item's cell and bounds.
     */
    public void dispatchMerge(BaseActivity launcher, Stack draggables, GridPagerState cell, ChildRefreshable container,
            DraggableItem item, LauncherItemEntity meta, Parcelable state, int retries) {
        View view = item == null ? null : item.getView();
        if (view != null && retries > 0 && (view.getWidth() <= 0 || view.getHeight() <= 0)) {
            view.postDelayed(() -> dispatchMerge(launcher, draggables, cell, container, item, meta, state, retries - 1), 16L);
            return;
        }
        if (item != null && meta != null && state != null) {
            item.restoreState(state);
        }
        if (draggables == null || draggables.isEmpty()) {
            return;
        }
        LauncherItemEntity itemMeta = item == null ? null : item.getMetaData();
        int cellX = itemMeta != null ? itemMeta.cellX : cell.getPosition();
        int cellY = itemMeta != null ? itemMeta.cellY : cell.getColumns();
        ArrayList placements = new ArrayList(draggables.size());
        for (int i = 0; i < draggables.size(); i++) {
            placements.add(new DropDescriptor(new GuidePosition(cellX, 1, 11), new GuidePosition(cellY, 1, 11)));
        }
        ArrayList bounds = null;
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            bounds = new ArrayList(draggables.size());
            for (int i = 0; i < draggables.size(); i++) {
                bounds.add(new Rect(rect));
            }
        }
        ((DropTarget) this.target).sendPlacement(launcher, draggables, placements, bounds, null);
    }

    /** The item on the drop target's board at the cell, as DropTarget.mergeItems looks it up. */
    public DraggableItem cellItem(GridPagerState cell) {
        GridDragManager grid = (GridDragManager) ((DropTarget) this.target).contextHolder;
        return (DraggableItem) grid.secondaryGrid.getItemAt(cell.getPosition(), cell.getColumns());
    }

    /**
     * The cells an item spans on the target page: its spans, at least 1 and never more than the
     * page's columns and rows.
     */
    public static CellSize spanOf(DraggableItem item, ChildRefreshable target) {
        LauncherItemEntity meta = item.getMetaData();
        int spanX = Math.max(1, meta.spanX);
        int spanY = Math.max(1, meta.spanY);
        GridLayoutSpec spec = target.asBubbleHost();
        int columns = spec.getGridCol();
        int rows = spec.getGridRow();
        return new CellSize(Math.min(spanX, Math.max(1, columns)), Math.min(spanY, Math.max(1, rows)));
    }
}
