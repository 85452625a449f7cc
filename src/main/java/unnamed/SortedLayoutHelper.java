package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Re-flows desk cells into a grid the way the desk fills it: down each column, then to the next
 * column (as LauncherUtils3.findFirstInRows scans). arrange lays all cells out in a given order
 * (sort by name or date); buildLayout fits a layout into fewer columns (the column setting).
 * Both return a plan of moves (ChangeOp.of) over the new snapshot, or the unchanged snapshot
 * (not valid) when a cell finds no place.
 */
public final class SortedLayoutHelper {
    /** Column by column, top to bottom: the order the desk shows its cells in. */
    public static final Comparator<DeskCell> itemComparator = (a, b) -> a.x != b.x
            ? Integer.compare(a.x, b.x) : a.y != b.y ? Integer.compare(a.y, b.y) : Long.compare(a.id, b.id);

    private SortedLayoutHelper() {
    }

    /**
     * Lays the cells out from the top-left corner in the given order; null cells are skipped.
     * Cells the visible rows cannot take go below them, off screen, as they may already be.
     */
    public static TaggedHolder2 arrange(ItemSnapshot snapshot, List cells) {
        ArrayList<DeskCell> placed = new ArrayList<>();
        ArrayList<ChangeOp> ops = new ArrayList<>();
        int rows = Math.max(0, snapshot.rowCount);
        int below = rows;
        for (Object o : cells) {
            DeskCell cell = (DeskCell) o;
            if (cell == null || place(placed, ops, cell, snapshot.columnCount, rows)) {
                continue;
            }
            below += cell.height;
            if (!place(placed, ops, cell, snapshot.columnCount, below)) {
                return TaggedHolder2.wrap(snapshot);
            }
        }
        return new TaggedHolder2(snapshot.withCells(placed), 12, ops);
    }

    /**
     * Fits the layout into the given column count: cells inside it stay, the others (in the given
     * order) take the first free place; rows grow as needed.
     */
    public static TaggedHolder2 buildLayout(ItemSnapshot snapshot, int columns, List sorted) {
        ArrayList<DeskCell> placed = new ArrayList<>();
        ArrayList<DeskCell> moving = new ArrayList<>();
        int rows = 0;
        for (Object o : sorted) {
            DeskCell cell = (DeskCell) o;
            if (cell.x + cell.width <= columns) {
                placed.add(cell);
            } else {
                moving.add(cell);
            }
            rows += cell.height;
        }
        ArrayList<ChangeOp> ops = new ArrayList<>();
        for (DeskCell cell : moving) {
            if (!place(placed, ops, cell, columns, rows)) {
                return TaggedHolder2.wrap(snapshot);
            }
        }
        return new TaggedHolder2(new ItemSnapshot(columns, snapshot.rowCount, snapshot.key, snapshot.info, placed), 12, ops);
    }

    /** Puts the cell at the first free place (column by column) of a columns x rows grid. */
    private static boolean place(ArrayList<DeskCell> placed, ArrayList<ChangeOp> ops, DeskCell cell, int columns, int rows) {
        IntPair at = LauncherUtils3.findFirstInRows(new ItemSnapshot(columns, rows, placed), cell.width, cell.height);
        if (at == null) {
            return false;
        }
        DeskCell moved = new DeskCell(cell.id, cell.kind, at.x, at.y, cell.width, cell.height);
        placed.add(moved);
        if (moved.x != cell.x || moved.y != cell.y) {
            ops.add(ChangeOp.of(moved));
        }
        return true;
    }
}
