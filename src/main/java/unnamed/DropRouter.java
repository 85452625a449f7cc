package unnamed;

import java.util.Stack;

/**
 * The launcher-wide drop handler of the touch state (PlayerScope.dropHandler): a drag released
 * over a page goes to that page's drop entry (ItemHandler.tryPlace, the DropSession's onDrop);
 * a release over no page, or over a view that takes no drop, sends the items back. Each page's
 * own DropHandler cancels the drops it refuses.
 */
public final class DropRouter {
    public final BaseActivity activity;
    public final PlayerScope scope;

    public DropRouter(BaseActivity activity, PlayerScope scope) {
        this.activity = activity;
        this.scope = scope;
    }

    /**
     * The drag ended over page (LauncherTouchController has made it the pending target) at the
     * window point (x, y). The hover step (DeferredTask 9) runs once more there, so a page entered
     * less than its delay ago has had its drag start; then the page places the items at that cell.
     */
    public final void drop(ItemModel page, float x, float y, Stack stack) {
        if (!(page instanceof ItemHandler)) {
            cancelDrop(stack);
            return;
        }
        DragController2 drag = (DragController2) scope.dragController;
        ThreadUtils.cancelRunnable(drag.cleanupRunnable);
        drag.lastX = x;
        drag.lastY = y;
        drag.cleanupRunnable.run();
        ((ItemHandler) page).tryPlace(activity, stack, (int) x, (int) y, PageUtils.computeTransition(page, x, y, stack));
        drag.reset();
    }

    /** No page took the drag: the drag layer (window 3) sends the items back; any it left are restored here. */
    public final void cancelDrop(Stack stack) {
        DragController2 drag = (DragController2) scope.dragController;
        DropTarget.abortDrop(activity);
        if (!stack.isEmpty()) {
            restore(stack);
            stack.clear();
            drag.draggedKeys.clear();
        }
        drag.reset();
    }

    /** Items left over from a drag get their resting look back. */
    public final void restore(Stack stack) {
        ((CardAdapter) scope.cardAdapter).restoreDraggingItems(stack);
    }

    /**
     * A grid re-places its own items (a cell move or span change its caller has already written
     * into the first item's data): the grid's drop decides at that cell, or at cell index (in
     * reading order) for an item without data. False when the grid refuses.
     */
    public final boolean dropAtIndex(AlignGridContainer grid, int index, Stack stack) {
        int columns = Math.max(1, grid.getGridCol());
        LauncherItemEntity meta = stack.isEmpty() || !(stack.peek() instanceof Deletable) ? null : ((Deletable) stack.peek()).getMetaData();
        int column = meta != null ? ((int) meta.cellH) : index % columns;
        int row = meta != null ? ((int) meta.cellV) : index / columns;
        ProximityTarget location = new ProximityTarget(column, row, 0, new GridLayoutDesc(false, columns, Math.max(1, grid.getGridRow()), 0));
        location.info = new DragInfo(0, 0, 0, stack);
        grid.collect(activity, stack);
        return grid.tryPlace(activity, stack, column, row, location);
    }
}
