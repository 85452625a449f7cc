package unnamed;

/**
 * Fits an item's span in cells into a grid: at least one cell on each axis and no more than the
 * grid holds.
 */
public final class SpanUtils {
    private SpanUtils() {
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
