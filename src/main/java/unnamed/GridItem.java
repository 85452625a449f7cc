package unnamed;

/**
 * An item placed on a grid: its id, its top-left cell (column, row) and how many columns and rows
 * it spans; a placed launcher item also carries its metadata.
 */
public class GridItem {
    public final long id;
    public final int column;
    public final int row;
    public final int span;
    public final int rowSpan;
    public ItemInfo metaData;

    public GridItem(long id, int column, int row, int span, int rowSpan) {
        this.id = id;
        this.column = column;
        this.row = row;
        this.span = span;
        this.rowSpan = rowSpan;
    }

    public ItemInfo getMetaData() {
        return metaData;
    }

    /** The first row below the item. */
    public int bottom() {
        return row + rowSpan;
    }

    public boolean overlaps(GridItem other) {
        return column < other.column + other.span && other.column < column + span
                && row < other.row + other.rowSpan && other.row < row + rowSpan;
    }
}
