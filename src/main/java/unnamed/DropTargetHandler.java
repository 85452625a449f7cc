/*
 * Handles a drop at a given cell by trying to place the first queued draggable item on the primary
 * grid of the drop target's GridDragManager. The item's metadata spans are clamped to the grid
 * size, the area at the cell is checked, and the item is placed and removed from the shared list
 * only when that area is free. True is returned when no placement was attempted, false after an
 * attempt.
 */
package unnamed;

import java.util.ArrayList;

public final class DropTargetHandler
        implements ChoiceListener {
    /**
     * Picks the switch branch. Mode 0 and every other value run the same steps on the same fields,
     * so the value does not change the outcome.
     */
    public final int mode;
    public final DropTarget dragContext;
    /**
     * Queue of pending items shared with the caller. A successful placement removes its head, so
     * the next call sees the following item.
     */
    public final ArrayList dragItems;

    public DropTargetHandler(
            DropTarget dragContext,
            ArrayList dragItems,
            int mode) {
        this.mode = mode;
        this.dragContext = dragContext;
        this.dragItems = dragItems;
    }

    /**
     * cellPos is the target cell; its x and y go both to the free-area check and to placeItem.
     */
    @Override
    public final boolean tryRunPending(IntPair cellPos) {
        switch (this.mode) {
            case 0:
                DropTarget dragContext = this.dragContext;
                ArrayList dragItems = this.dragItems;
                // An empty list is not an error: it returns true without touching the grid.
                if (!dragItems.isEmpty()) {
                    DraggableItem firstLauncherItem =
                            (DraggableItem) dragItems.get(0);
                    // A null head, or one without metadata, is reported through
                    // ViewHelper.reportIssue. The method then returns true and leaves the entry in
                    // the list.
                    if (firstLauncherItem != null
                            && firstLauncherItem.getMetaData() != null) {
                        int cellX =
                                        firstLauncherItem.getMetaData().spanX;
                        int cellY =
                                        firstLauncherItem
                                                .getMetaData()
                                                .spanY;
                        // The drop target's contextHolder must be a GridDragManager, otherwise
                        // this cast throws ClassCastException.
                        GridDragManager gridLayoutHelper =
                                (GridDragManager)
                                        dragContext.contextHolder;
                        int cols = gridLayoutHelper.columns;
                        int rows = gridLayoutHelper.rows;
                        // Both spans go through MathUtils.clamp, with 0 as the lower bound and the
                        // grid's column or row count as the upper bound, before the check.
                        cellX =
                                MathUtils.clamp(
                                        cellX,
                                        0,
                                        cols);
                        cellY =
                                MathUtils.clamp(
                                        cellY,
                                        0,
                                        rows);
                        // isAreaFree takes its arguments interleaved as x, horizontal span, y,
                        // vertical span. placeItem gets only the position, so the clamped spans
                        // are used for the check alone.
                        if ((
                                gridLayoutHelper.primaryGrid)
                                .isAreaFree(
                                        cellPos.x,
                                        cellX,
                                        cellPos.y,
                                        cellY)) {
                            (
                                    gridLayoutHelper.primaryGrid)
                                    .placeItem(
                                            (DraggableItem)
                                                    dragItems.remove(0),
                                            cellPos.x,
                                            cellPos.y);
                        }
                        // Returns false whether or not the item was placed. When the area was
                        // occupied, the item stays at the head of the list.
                        return false;
                    } else {
                        ViewHelper.reportIssue(
                                "firstLauncherItem is null");
                    }
                }
                return true;
            // Same steps as mode 0, working on local copies of the same field references.
            default:
                DropTarget dragContext2 = this.dragContext;
                ArrayList dragItems2 = this.dragItems;
                if (!dragItems2.isEmpty()) {
                    DraggableItem firstLauncherItem2 =
                            (DraggableItem) dragItems2.get(0);
                    if (firstLauncherItem2 != null
                            && firstLauncherItem2.getMetaData() != null) {
                        int cellX =
                                        firstLauncherItem2.getMetaData().spanX;
                        int cellY =
                                        firstLauncherItem2
                                                .getMetaData()
                                                .spanY;
                        GridDragManager gridLayoutHelper =
                                (GridDragManager)
                                        dragContext2.contextHolder;
                        int cols = gridLayoutHelper.columns;
                        int rows = gridLayoutHelper.rows;
                        cellX =
                                MathUtils.clamp(
                                        cellX,
                                        0,
                                        cols);
                        cellY =
                                MathUtils.clamp(
                                        cellY,
                                        0,
                                        rows);
                        if ((
                                gridLayoutHelper.primaryGrid)
                                .isAreaFree(
                                        cellPos.x,
                                        cellX,
                                        cellPos.y,
                                        cellY)) {
                            (
                                    gridLayoutHelper.primaryGrid)
                                    .placeItem(
                                            (DraggableItem)
                                                    dragItems2.remove(0),
                                            cellPos.x,
                                            cellPos.y);
                        }
                        // As in mode 0, false follows a placement attempt and true below means
                        // nothing was attempted.
                        return false;
                    } else {
                        ViewHelper.reportIssue(
                                "firstLauncherItem is null");
                    }
                }
                return true;
        }
    }
}
