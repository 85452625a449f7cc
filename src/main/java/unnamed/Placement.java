package unnamed;

/** Where GridPacker put one item: its top-left cell (column, row) and the shape it takes there. */
public final class Placement {
    public final int column;
    public final int row;
    public final DisplayMode shape;

    public Placement(int column, int row, DisplayMode shape) {
        this.column = column;
        this.row = row;
        this.shape = shape;
    }
}
