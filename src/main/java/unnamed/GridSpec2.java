package unnamed;

/** The dock's layout settings: its form (mode), grid, pages and the options of each form. */
public final class GridSpec2 {
    public int mode;
    public int layoutMode;
    public int form;
    public int variant;
    public int rows;
    public int columns;
    public int row;
    public int column;
    public int rowCount;
    public int columnCount;
    public int dockColumns;
    public int magnifyDockColumns;
    public int form2Rows;
    public int form2MaxPages;
    public int form3Rows;
    public int form3CollapsedRow;
    public int form4MaxItems;
    public int collapsedRow;
    /** Resolved by GridUtils.normalizeConfig: a form-2 page's rows (else 1). */
    public int pageRows;
    /** Resolved: the rows shown for the orientation and expansion flags. */
    public int visibleRows;
    /** Resolved: the rows a form-3 dock expands to (else 1). */
    public int expandedRows;
    public int pages;
    public int maxPages = 1;
    public int maxItems;
    public int pageCapacity;
    public int itemCount;
    public int count;
    public int cellCount;
    public int padding;
    public int align;
    public int reverse;
    public boolean bubbleEnabled;
    public boolean scrollEnabled;
}
