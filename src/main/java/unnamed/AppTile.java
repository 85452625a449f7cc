package unnamed;

/**
 * The tiles a fresh metro start screen gets, in the order ShortcutTask.buildQuickShortcuts
 * resolves them (it switches on the ordinal). row/column place the tile on the four-column grid
 * and category gives its size.
 */
public enum AppTile {
    PHONE(DisplayMode.M, 0, 0),
    MESSAGES(DisplayMode.M, 0, 2),
    AGENDA(DisplayMode.W, 2, 0),
    CAMERA(DisplayMode.S, 4, 0),
    SETTINGS(DisplayMode.S, 4, 1),
    BROWSER(DisplayMode.M, 4, 2),
    GALLERY(DisplayMode.S, 5, 0),
    MAPS(DisplayMode.S, 5, 1);

    public final DisplayMode category;
    public final int row;
    public final int column;

    AppTile(DisplayMode category, int row, int column) {
        this.category = category;
        this.row = row;
        this.column = column;
    }
}
