package unnamed;

import java.util.ArrayList;

/**
 * Puts the cards a drop pushed out back on the drop handler's grid, one per offered cell (nearest
 * to the drop cell first, see SpanUtils.forEachDisplaced): the first card still waiting goes to
 * the cell when its span fits there and leaves the list. Cards left in the list found no room.
 * Mode 1 is the capacity check on a grid copy, mode 0 the drop itself; the work is the same.
 */
public final class DisplacedItemMover implements ChoiceListener {
    public final DropHandler handler;
    public final ArrayList displaced;
    public final int mode;

    public DisplacedItemMover(DropHandler handler, ArrayList displaced, int mode) {
        this.handler = handler;
        this.displaced = displaced;
        this.mode = mode;
    }

    @Override
    public final boolean tryRunPending(IntPair cell) {
        if (displaced.isEmpty()) {
            return true;
        }
        Deletable card = (Deletable) displaced.get(0);
        LauncherItemEntity meta = card == null ? null : card.getMetaData();
        if (meta == null) {
            ViewHelper.reportIssue("displaced card has no meta");
            return true;
        }
        GridDragManager grid = (GridDragManager) handler.cache;
        int width = MathUtils.clamp(((int) meta.spanH), 1, Math.max(1, grid.columns));
        int height = MathUtils.clamp(((int) meta.spanV), 1, Math.max(1, grid.rows));
        if (grid.primaryGrid.isAreaFree(cell.x, width, cell.y, height)) {
            grid.primaryGrid.fillArea((Deletable) displaced.remove(0), cell.x, width, cell.y, height);
        }
        return false;
    }
}
