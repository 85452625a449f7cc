/*
 * Mutable holder for a row count, a column count and a spacing; create fills all three, and clone
 * returns a shallow field copy through Object.clone.
 */
package unnamed;

public final class GridCell implements Cloneable {

    public int rows;
    public int columns;
    public float spacing;

    /**
     * The argument order is rows, spacing, columns, which differs from the field order, so
     * create(4, 8f, 5) yields 4 rows and 5 columns.
     */
    public static GridCell create(int rows, float spacing, int columns) {
        GridCell gridCell = new GridCell();
        gridCell.rows = rows;
        gridCell.columns = columns;
        gridCell.spacing = spacing;
        return gridCell;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
