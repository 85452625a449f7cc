/*
 * Holds the drag-and-drop state for one placement on a two-layer cell grid and turns a pointer
 * cell into a drop hint. A drag fills the layers, the layout params and the pending ids, the hint
 * methods read them, and reset() returns everything to its defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MapSelectionState {
    public final DragHelperFactory host;
    public ItemSnapshot primaryLayer;
    public ItemSnapshot secondaryLayer;
    public DeskCell layoutParams;

    public long pendingTileId = 0;
    public long pendingOffset = 0;
    public List<Long> items = Collections.emptyList();
    public DeskIndex lastEvent;

    public DropHint state = DropHint.DEFAULT;

    /**
     * Returns the index of the point nearest the pick, with vertical distance weighted by 1.6. A
     * pick at (0,0) prefers (10,0), at distance 10, over (0,7), at distance 11.2. It returns -1
     * for empty arrays, and on a tie the earlier index wins.
     */
    public static int nearestIndex(float[] xs, float[] ys, float pickedX, float pickedY) {
        int nearestIndex = -1;
        double minDistance = Double.MAX_VALUE;
        for (int index = 0; index < xs.length; index++) {
            double distance = Math.hypot(pickedX - xs[index], 1.6 * (pickedY - ys[index]));
            if (distance < minDistance) {
                minDistance = distance;
                nearestIndex = index;
            }
        }
        return nearestIndex;
    }

    public MapSelectionState(DragHelperFactory host) {
        this.host = host;
    }

    /**
     * Returns each field to its initial value, so a new drag starts without stale layers or a
     * stale hint.
     */
    public final void reset() {
        this.primaryLayer = null;
        this.secondaryLayer = null;
        this.layoutParams = null;
        this.pendingTileId = 0;
        this.pendingOffset = 0;
        this.items = Collections.emptyList();
        this.lastEvent = null;
        this.state = DropHint.DEFAULT;
    }

    /**
     * A cell covers [cellX, cellX+spanX) by [cellY, cellY+spanY), so a 2-wide cell at x=3 holds
     * x=3 and x=4. The secondary layer must be set, and the first covering cell it still contains
     * is returned.
     */
    public final DeskCell findItemAt(int coorX, int coorY) {
        for (DeskCell item : (List<DeskCell>) secondaryLayer.cells) {
            if (coorX >= item.cellX && coorX < item.cellX + item.spanX &&
                    coorY >= item.cellY && coorY < item.cellY + item.spanY &&
                    secondaryLayer.contains(item)) {
                return item;
            }
        }
        return null;
    }

    public final DropHint computeDropHint(int coorX, int coorY, boolean isUp) {
        // A pending tile id of 0 moves the existing item with resize; otherwise a new item is
        // placed at the cell.
        TaggedHolder2 prepareDragResult =
                this.pendingTileId == 0 ? AppUiHelper.placeItemWithResize(primaryLayer, primaryLayer, layoutParams.id, coorX, coorY, false) : AppUiHelper.addItemWithPlacement(primaryLayer, layoutParams, coorX, coorY);
        if (prepareDragResult.isValid()) {
            ArrayList<DeskCell> items = new ArrayList<>();
            List changes = (List) prepareDragResult.secondary;
            // The first change is skipped.
            for (int index = 1; index < changes.size(); index++) {
                items.add(((ChangeOp) changes.get(index)).cell);
            }

            return new DropHint(2,
                    0,
                    false,
                    coorX,
                    coorY,
                    layoutParams.spanX,
                    layoutParams.spanY,
                    items,
                    1,
                    isUp,
                    prepareDragResult,
                    -1);
        } else {
            // When placement fails, the hint carries reason 2 if any slot of this span exists in
            // the secondary layer and 3 otherwise.
            boolean tableStable = LauncherUtils3.findFirstInRows(secondaryLayer, layoutParams.spanX, layoutParams.spanY) != null;
            return new DropHint(4,
                    0,
                    false,
                    coorX,
                    coorY,
                    layoutParams.spanX,
                    layoutParams.spanY,
                    Collections.<DeskCell>emptyList(),
                    tableStable ? 2 : 3,
                    false,
                    null,
                    -1);
        }
    }

    /**
     * Builds a hint with no position (-1, -1) and no moved cells. The layout params must already
     * be set, because their span is read.
     */
    public final DropHint createEmptyState(int dragMode, long exclusiveId, int reason) {
        return new DropHint(dragMode,
                exclusiveId,
                false,
                -1,
                -1,
                layoutParams.spanX,
                layoutParams.spanY,
                Collections.<DeskCell>emptyList(),
                reason,
                false,
                null,
                -1);
    }
}
