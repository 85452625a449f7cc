package unnamed;

/**
 * Fits an item's span in cells into a grid: at least one cell on each axis and no more than the
 * grid holds.
 */
public final class SpanUtils {
    private SpanUtils() {
    }

    /**
     * Offers every cell of the grid to the listener, nearest to (x, y) first (ties in row order),
     * until the listener answers true.
     */
    public static void forEachDisplaced(GridWrapper grid, int x, int y, ChoiceListener listener) {
        int columns = grid.getColumnCount();
        int rows = ((Deletable[][]) grid.grid).length;
        java.util.ArrayList<IntPair> cells = new java.util.ArrayList<>();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                cells.add(new IntPair(col, row));
            }
        }
        // A stable sort, so equally distant cells keep their row order.
        cells.sort((a, b) -> Integer.compare((a.x - x) * (a.x - x) + (a.y - y) * (a.y - y), (b.x - x) * (b.x - x) + (b.y - y) * (b.y - y)));
        for (IntPair cell : cells) {
            if (listener.tryRunPending(cell)) {
                return;
            }
        }
    }

    /** A stored (fractional) span rounded and fitted to a cellsX by cellsY grid. */
    public static SpanSize fitToGrid(float spanH, float spanV, int cellsX, int cellsY) {
        return new SpanSize(fit(Math.round(spanH), cellsX), fit(Math.round(spanV), cellsY));
    }

    /**
     * The span fitted to a grid of columns by rows, as a cell span (kind 4, as ActionDispatcher
     * builds it): position holds the columns, length the rows.
     */
    public static GuidePosition computeCellSpan(int columns, int rows, int spanX, int spanY) {
        return new GuidePosition(fit(spanX, columns), fit(spanY, rows), 4);
    }

    public static int fit(int span, int cells) {
        return Math.max(1, Math.min(span, Math.max(1, cells)));
    }
}
