package unnamed;

/**
 * Where a placed widget goes: its item and the column and row spans (start cell and length) it
 * takes in the grid.
 */
public final class CellMove {
    public final Object item;
    public final ViewSpan column;
    public final ViewSpan row;

    public CellMove(Object item, ViewSpan column, ViewSpan row) {
        this.item = item;
        this.column = column;
        this.row = row;
    }
}
