package unnamed;

/**
 * The cell a drag is aimed at (the drop location DropHandler and the selection controllers take): its column and row, the direction flags of the drop (0 none; 5, 9,
 * 17, 33, 66 name the side of the cell the drag came in on) and the grid's cell info (a
 * GridLayoutDesc with the column and row counts).
 */
public final class ProximityTarget {
    public int x;
    public int y;
    public int direction;
    public Object cellInfo;
    /** The DragInfo of the drag (raw point, origin). */
    public Object info;
    /** What the drag is over: 0 the page itself, any other value a cell (WidgetStackHandler then checks the item in it). */
    public int kind;
    /** The cell's index in reading order (row * columns + column); 0 without cell info. */
    public int cellIndex;

    public ProximityTarget(int x, int y, int direction, Object cellInfo) {
        this.x = x;
        this.y = y;
        this.direction = direction;
        this.cellInfo = cellInfo;
        if (cellInfo instanceof GridLayoutDesc) {
            this.cellIndex = y * ((GridLayoutDesc) cellInfo).columns + x;
        }
    }

    /** The same cell from the drag's GridPagerState (position column, columns row, gridIndexProximity side). */
    public ProximityTarget(GridPagerState state) {
        this(state.position, state.columns, state.gridIndexProximity, state.gridLayoutDesc);
    }
    public ProximityTarget(Object info) {
        this.info = info;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    /** The same cell and side: a drag that stays there needs no new preview. */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ProximityTarget)) {
            return false;
        }
        ProximityTarget target = (ProximityTarget) other;
        return target.x == x && target.y == y && target.direction == direction;
    }

    @Override
    public final int hashCode() {
        return (x * 31 + y) * 31 + direction;
    }
}
