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
    /** Whether a cell is kept for the open button ("open_target" mode). */
    public final boolean hasSpecialSlot;
    /** Index of that cell, -1 without one. */
    public final int specialIndex;
    /** Whether more items than cells, so the special cell previews the rest. */
    public final boolean showOverflow;
    /** Most items shown. */
    public final int maxItems;
    /** "open_target" or "scroll_canvas". */
    public final String openMode;
    /** How the special cell shows the overflow: "stacked" or "four_grid". */
    public final String gridStyle;
    /** An app grid's apps (a ListHolder of LauncherActivityInfo) and the binder that fills its cells; nothing sets them yet. */
    public Object appList;
    public Object binder;
    /** The cells of the grid and the items placed in them. */
    public GridWrapper cellMap;

    public GridState(int requestedWidth, int requestedHeight, int columns, int rows, int itemCount,
            boolean hasSpecialSlot, int specialIndex, boolean showOverflow, int maxItems,
            String openMode, String gridStyle) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.columns = columns;
        this.rows = rows;
        this.itemCount = itemCount;
        this.hasSpecialSlot = hasSpecialSlot;
        this.specialIndex = specialIndex;
        this.showOverflow = showOverflow;
        this.maxItems = maxItems;
        this.openMode = openMode;
        this.gridStyle = gridStyle;
    }
}
