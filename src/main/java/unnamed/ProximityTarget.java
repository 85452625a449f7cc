package unnamed;

/**
 * The cell a drag is aimed at: its column and row, the direction flags of the drop (0 none; 5, 9,
 * 17, 33, 66 name the side of the cell the drag came in on) and the grid's cell info (a
 * GridLayoutDesc with the column and row counts).
 */
public final class ProximityTarget {
    public final int x;
    public final int y;
    public final int direction;
    public final Object cellInfo;

    public ProximityTarget(int x, int y, int direction, Object cellInfo) {
        this.x = x;
        this.y = y;
        this.direction = direction;
        this.cellInfo = cellInfo;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }
}
