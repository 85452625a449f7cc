package unnamed;

/** The grid of one dock page: rows and columns, and how many items it holds. */
public final class PageSpec {
    public final int rows;
    public final int columns;
    public final int itemCount;
    public final boolean flipped;

    /** The columns follow from the capacity: enough to hold it in the given rows. */
    public PageSpec(int rows, int pageCapacity, int itemCount, boolean flipped) {
        int safeRows = Math.max(1, rows);
        this.rows = safeRows;
        this.columns = Math.max(1, (pageCapacity + safeRows - 1) / safeRows);
        this.itemCount = itemCount;
        this.flipped = flipped;
    }
}
