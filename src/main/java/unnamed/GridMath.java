package unnamed;

/**
 * Cell arithmetic of the launcher's grids: where an index or a cell lies and how many cells a
 * length covers.
 */
public final class GridMath {

    private GridMath() {
    }

    /**
     * Metadata that can't be placed: missing, or with a negative container id or index (the rule
     * HomeMetadataRepository.validateMeta enforces on save).
     */
    public static boolean isInvalidMeta(LauncherItemEntity meta) {
        return meta == null || meta.containerId < 0 || meta.metaIndex < 0;
    }

    /** Whether the span is one of the large-folder sizes (LayoutUtils.gridSizes). */
    public static boolean isValidSpan(int width, int height) {
        return LayoutUtils.gridSizes.contains(new Dimensions(width, height));
    }

    /** A dock item's span fitted to the dock grid: rounded, at least one cell, at most the grid. */
    public static SpanSize normalizeDockSpan(float spanH, float spanV, int columns, int rows) {
        int width = Math.max(1, Math.min(Math.round(spanH), Math.max(1, columns)));
        int height = Math.max(1, Math.min(Math.round(spanV), Math.max(1, rows)));
        return new SpanSize(width, height);
    }

    /** The column of the index in a row-major grid of the given width (negatives count as 0). */
    public static int cellColumn(int index, int columns) {
        return Math.max(0, index) % Math.max(1, columns);
    }

    /** The page an item's column group lands on, kept inside the pages there are. */
    public static int pageSlot(int slot, int pageCount) {
        return Math.max(0, Math.min(slot, Math.max(1, pageCount) - 1));
    }

    /**
     * The start of the cell at the index along one axis: the padding, then index cells and the
     * gaps after them. Example: cells of 46 with gaps of 10 and padding 20 put index 2 at 132.
     */
    public static int cellOffset(int cellSize, int gap, int index, int padding) {
        return padding + index * (cellSize + gap);
    }

    /**
     * A point inside the column's cell: fraction 0.5 is its centre. Example: column 2 of cells 60
     * wide after an offset of 14 gives a centre at 14 + 2.5 * 60 = 164.
     */
    public static float cellPosition(int column, float fraction, float cellSize, float offset) {
        return offset + (column + fraction) * cellSize;
    }

    /** How many cells of cellSize a length covers, rounded to the nearest cell and at least 1. */
    public static int toCells(int length, int cellSize) {
        return Math.max(1, Math.round(length / (float) Math.max(1, cellSize)));
    }

    /**
     * The rank of a desk cell, row-major with rows 1000 apart (cellY * 1000 + cellX), as the desk
     * numbers its items elsewhere: cell (3, 2) has rank 2003.
     */
    public static int cellIndex(int cellX, int cellY) {
        return cellY * 1000 + cellX;
    }

    /**
     * Where a tile of the given size draws its icon when it shows no badge, as {left, top, right,
     * bottom}: 50% of the shorter side centred at half height on small (S) tiles, else 34%
     * centred at 46% of the height. A 200 x 200 medium tile gives {66, 58, 134, 126}.
     */
    public static int[] iconBounds(int width, int height, DisplayMode shape) {
        boolean small = shape == DisplayMode.S;
        int size = Math.round(Math.min(width, height) * (small ? 0.5f : 0.34f));
        int left = Math.round((width - size) / 2f);
        int top = Math.round(height * (small ? 0.5f : 0.46f) - size / 2f);
        return new int[]{left, top, left + size, top + size};
    }
}
