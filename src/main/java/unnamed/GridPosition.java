package unnamed;

/**
 * A cell of a grid, by column x and row y.
 */
public final class GridPosition {
    public final int x;
    public final int y;

    public GridPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GridPosition)) {
            return false;
        }
        GridPosition p = (GridPosition) other;
        return p.x == x && p.y == y;
    }

    @Override
    public int hashCode() {
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return "GridPosition(" + x + ", " + y + ")";
    }
}
