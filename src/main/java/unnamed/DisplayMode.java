package unnamed;

/**
 * The sizes a tile can take, in grid cells: small 1x1, medium 2x2, wide 4x2, large 4x4 and the
 * square 2x2 of folder previews. UiUtils.mapSizeClass relies on the order of the first four.
 */
public enum DisplayMode {
    S(1, 1),
    M(2, 2),
    W(4, 2),
    L(4, 4),
    SQUARE(2, 2);

    public final int columns;
    public final int rows;
    public final int width;
    public final int height;
    public final int colSpan;
    public final int rowSpan;
    public final int spanX;
    public final int spanY;
    public final int columnCount;
    public final int rowCount;
    public final int defaultColumns;
    public final int defaultRows;
    public final int x;
    public final int y;

    DisplayMode(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        this.width = columns;
        this.height = rows;
        this.colSpan = columns;
        this.rowSpan = rows;
        this.spanX = columns;
        this.spanY = rows;
        this.columnCount = columns;
        this.rowCount = rows;
        this.defaultColumns = columns;
        this.defaultRows = rows;
        this.x = columns;
        this.y = rows;
    }
}
