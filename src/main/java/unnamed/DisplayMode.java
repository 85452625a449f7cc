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

    DisplayMode(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }
}
