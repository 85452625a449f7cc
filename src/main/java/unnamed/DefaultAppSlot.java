/*
 * Fixed grid placements for default apps, each giving a column, a row and a DisplayMode; the
 * constructor takes the column before the row.
 */
package unnamed;

public enum DefaultAppSlot {
    PHONE(0, 0, DisplayMode.M),
    MESSAGES(2, 0, DisplayMode.M),
    CALENDAR(0, 2, DisplayMode.W),
    CAMERA(0, 4, DisplayMode.S),
    SETTINGS(1, 4, DisplayMode.S),
    BROWSER(2, 4, DisplayMode.M),
    PHOTOS(0, 5, DisplayMode.S),
    MAPS(1, 5, DisplayMode.S);

    public final DisplayMode category;
    public final int row;
    public final int column;

    /**
     * The argument order is column, then row, so PHONE(0, 0) and MESSAGES(2, 0) share row 0, while
     * CALENDAR(0, 2) is at column 0, row 2.
     */
    private DefaultAppSlot(int column, int row, DisplayMode displayMode) {
        this.row = row;
        this.column = column;
        this.category = displayMode;
    }
}
