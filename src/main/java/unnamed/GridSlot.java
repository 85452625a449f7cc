package unnamed;

/**
 * One cell of a grid: its index in row-major order and the column and row it stands at.
 */
public final class GridSlot {
    public final int index;
    public final int column;
    public final int row;

    public GridSlot(int index, int column, int row) {
        this.index = index;
        this.column = column;
        this.row = row;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GridSlot)) {
            return false;
        }
        GridSlot other = (GridSlot) obj;
        return index == other.index && column == other.column && row == other.row;
    }

    @Override
    public int hashCode() {
        return (index * 31 + column) * 31 + row;
    }

    @Override
    public String toString() {
        return "GridSlot(index=" + index + ", column=" + column + ", row=" + row + ")";
    }
}
