package unnamed;

/**
 * The cell layout of the retro (LCD) screen: a w x h pixel area cut into square cells of cellSize
 * pixels, centred, and the rows its parts use, in cells. Text is drawn in a 7-row font (14 rows
 * at scale 2), as RetroView and RetroRenderer draw it:
 * <ul>
 * <li>the status bar, when shown, takes rows 0 to 9 (its icons sit in rows 1 to 8);</li>
 * <li>the header starts at headerRow: a 12-row title or category band, or the 16-row search
 * field;</li>
 * <li>the list runs from listTopRow to listBottom in 22-row items;</li>
 * <li>the footer rule is at footerRow, with the soft key labels 3 rows below it.</li>
 * </ul>
 */
public final class CellGrid {
    /** Rows of the status bar. */
    public static final int STATUS_ROWS = 10;
    /** Rows of the footer: the rule, 2 blank rows, a 7-row label and 1 row of margin. */
    public static final int FOOTER_ROWS = 11;
    public static final int TITLE_ROWS = 12;
    public static final int SEARCH_ROWS = 16;

    public final int cellSize;
    public final int columns;
    public final int rows;
    public final int originX;
    public final int originY;
    public final boolean statusBar;
    public final boolean hasBanner;
    public final int contentTop;
    public final int headerRow;
    public final int footerRow;
    public final int listTopRow;
    public final int listBottom;
    public final int clockScale;
    public final int clockRow;
    public final int dateRow;

    public CellGrid(int widthPx, int heightPx, int cellSize, boolean statusBar, boolean hasBanner) {
        int cell = Math.max(1, cellSize);
        this.cellSize = cell;
        this.columns = Math.max(0, widthPx / cell);
        this.rows = Math.max(0, heightPx / cell);
        this.originX = (widthPx - columns * cell) / 2;
        this.originY = (heightPx - rows * cell) / 2;
        this.statusBar = statusBar;
        this.hasBanner = hasBanner;
        this.contentTop = statusBar ? STATUS_ROWS : 0;
        this.headerRow = contentTop;
        this.footerRow = Math.max(contentTop, rows - FOOTER_ROWS);
        this.listTopRow = headerRow + TITLE_ROWS;
        this.listBottom = Math.max(listTopRow, footerRow - 1);

        // The clock ("00:00", five 6-column glyphs a scale step) takes the largest scale from 2 to
        // 5 that fits the width and, with the scale-2 date 4 rows below it, the content height.
        int available = footerRow - contentTop;
        int scale = Math.max(2, Math.min(5, (columns - 4) / 30));
        while (scale > 2 && 7 * scale + 4 + 14 > available) {
            scale--;
        }
        this.clockScale = scale;
        int block = 7 * scale + 4 + 14;
        // The clock block sits in the upper third of the free rows.
        this.clockRow = contentTop + Math.max(2, (available - block) / 3);
        this.dateRow = clockRow + 7 * scale + 4;

    }

    /** The first list row: below the 16-row search field while searching, else the 12-row band. */
    public int listTopRow(boolean searching) {
        return headerRow + (searching ? SEARCH_ROWS : TITLE_ROWS);
    }

    /** The pixel x of a column's left edge. */
    public int columnToX(int column) {
        return originX + column * cellSize;
    }

    /** The pixel y of a row's top edge. */
    public int rowToY(int row) {
        return originY + row * cellSize;
    }

}
