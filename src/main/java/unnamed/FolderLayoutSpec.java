package unnamed;

/**
 * How a large folder lays out its preview: the layout type ("scroll_canvas" scrolls through every
 * item, other types show a fixed grid), the grid style, how many items the base grid holds, the
 * most it may show, and whether one extra row may be added.
 */
public final class FolderLayoutSpec {
    public final String type;
    public final String gridStyle;
    public final int baseCount;
    public final int maxCount;
    public final boolean showExtraRow;

    public FolderLayoutSpec(String type, String gridStyle, int baseCount, int maxCount, boolean showExtraRow) {
        this.type = type;
        this.gridStyle = gridStyle;
        this.baseCount = baseCount;
        this.maxCount = maxCount;
        this.showExtraRow = showExtraRow;
    }
}
