/*
 * Consumer called with a DraggableItem. It reaches the grid manager through the host's target,
 * places the item at pageId and slot only if the primary grid accepts it, and then calls
 * dispatchMerge with the captured activity, stack, pager state and sink.
 */
package unnamed;

import java.util.Stack;
import java.util.function.Consumer;

public final class PageLoadConsumer implements Consumer {
    public final SyncEngine host;
    public final int pageId;
    public final int slot;
    public final BaseActivity options;
    public final Stack history;
    public final GridPagerState listener;
    public final ChildRefreshable sink;

    public PageLoadConsumer(SyncEngine syncEngine, int i, int i2, BaseActivity baseActivity, Stack stack, GridPagerState gridPagerState, ChildRefreshable childRefreshable) {
        this.host = syncEngine;
        this.pageId = i;
        this.slot = i2;
        this.options = baseActivity;
        this.history = stack;
        this.listener = gridPagerState;
        this.sink = childRefreshable;
    }

    @Override
    public final void accept(Object obj) {
        DraggableItem draggableItem = (DraggableItem) obj;
        GridDragManager gridLayoutHelper = (GridDragManager) ((DropTarget) this.host.target).contextHolder;
        GridWrapper holoGridController = gridLayoutHelper.primaryGrid;
        int i = this.pageId;
        int i2 = this.slot;
        if (holoGridController.canPlace(draggableItem, i, i2)) {
            gridLayoutHelper.primaryGrid.placeItem(draggableItem, i, i2);
        }
        // Runs whether or not the placement happened; the two nulls and mode 2 are passed
        // unchanged.
        this.host.dispatchMerge(this.options, this.history, this.listener, this.sink, draggableItem, null, null, 2);
    }
}
