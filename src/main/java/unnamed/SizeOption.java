package unnamed;

/** One card of the grid-size strip in EditCustomizePage: columns x rows, or the More card. */
public final class SizeOption {
    public final int columns;
    public final int rows;
    public final boolean isMore;
    /** True for the size the settings hold now. */
    public final boolean current;
    public boolean selected;

    public SizeOption(int columns, int rows, boolean isMore, boolean current) {
        this.columns = columns;
        this.rows = rows;
        this.isMore = isMore;
        this.current = current;
    }
}
