package unnamed;

/**
 * The preview grid of a large folder icon, as LayoutUtils.createGridState/updateGridState work
 * it out: its size, the item slots, and in "open_target" mode the last cell kept for the open
 * button (the special slot, which also shows the items that overflow when there are more). The
 * folder view and the grid drawable read the same values under their own names.
 */
public final class GridState {
    public final int requestedWidth;
    public final int requestedHeight;
    public final int columns;
    public final int rows;
    /** Item cells (all cells but the special one). */
    public final int itemCount;
    public final int cellCount;
    /** Whether a cell is kept for the open button ("open_target" mode). */
    public final boolean hasSpecialSlot;
    public final boolean featured;
    public final boolean paged;
    /** Index of that cell, -1 without one. */
    public final int specialIndex;
    public final int featuredIndex;
    /** Whether more items than cells, so the special cell previews the rest. */
    public final boolean showOverflow;
    public final boolean showSpecialPreview;
    /** Most items shown. */
    public final int maxItems;
    public final int trailingLimit;
    public final int featuredLimit;
    /** "open_target" or "scroll_canvas". */
    public final String openMode;
    public final String canvasMode;
    public final String layoutStyle;
    /** How the special cell shows the overflow: "stacked" or "four_grid". */
    public final String gridStyle;
    public final String overflowStyle;
    public final String gridMode;
    public final String specialStyle;

    public GridState(int requestedWidth, int requestedHeight, int columns, int rows, int itemCount,
            boolean hasSpecialSlot, int specialIndex, boolean showOverflow, int maxItems,
            String openMode, String gridStyle) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.columns = columns;
        this.rows = rows;
        this.itemCount = itemCount;
        this.cellCount = itemCount;
        this.hasSpecialSlot = hasSpecialSlot;
        this.featured = hasSpecialSlot;
        this.paged = hasSpecialSlot;
        this.specialIndex = specialIndex;
        this.featuredIndex = specialIndex;
        this.showOverflow = showOverflow;
        this.showSpecialPreview = showOverflow;
        this.maxItems = maxItems;
        this.trailingLimit = maxItems;
        this.featuredLimit = maxItems;
        this.openMode = openMode;
        this.canvasMode = openMode;
        this.layoutStyle = openMode;
        this.gridStyle = gridStyle;
        this.overflowStyle = gridStyle;
        this.gridMode = gridStyle;
        this.specialStyle = gridStyle;
    }
}
