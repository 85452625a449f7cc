package unnamed;

/** A desk page's grid: its layout type and its rows and columns. */
public final class DeskLayout {
    public final int layoutType;
    public final int rowCount;
    public final int columnCount;

    public DeskLayout(int layoutType, int rowCount, int columnCount) {
        this.layoutType = layoutType;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }
}
