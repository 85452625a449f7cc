package unnamed;

/**
 * Dock settings still being edited, shown by the classic home preview in place of the stored
 * ones. Each field carries the value that LauncherSettings3.applySettings reads from
 * ClassicSettings into the same slot.
 */
public final class SceneConfig {
    public final float cornerRadius;
    public final int borderWidth;
    public final int shadowMode;
    public final int alphaPercent;
    public final int dockPosition;
    public final boolean hasDockPosition;
    public final int iconsPerPage;
    public final int dockRows;
    public final int dockColumns;
    public final boolean followRows;
    public final int iconSize;
    public final boolean animateIcons;
    public final int maxDockIcons;
    public final int dockPadding;
    public final int maxFolders;
    public final boolean showTitles;
    public final int labelStyle;
    public final int searchMode;

    /**
     * Arguments in the order DockSettingsFragment has them: horizontal padding (-1 follows
     * global), side margin, background style, corner radius, position, side layout, form, form 2
     * rows, form 3 rows, columns follow home, dock columns, dock enabled, form 2 max pages, form 4
     * max items, icon size, show labels, partial row align and form 3 collapsed row.
     */
    public SceneConfig(float padding, int sideMargin, int bgStyle, int cornerPercent, int position, boolean side, int form, int form2Rows, int form3Rows, boolean followHome, int columns, boolean enabled, int form2MaxPages, int form4MaxItems, int iconSize, boolean showLabels, int partialRowAlign, int collapsedRowMode) {
        this.cornerRadius = padding;
        this.borderWidth = sideMargin;
        this.shadowMode = bgStyle;
        this.alphaPercent = cornerPercent;
        this.dockPosition = position;
        this.hasDockPosition = side;
        this.iconsPerPage = form;
        this.dockRows = form2Rows;
        this.dockColumns = form3Rows;
        this.followRows = followHome;
        this.iconSize = columns;
        this.animateIcons = enabled;
        this.maxDockIcons = form2MaxPages;
        this.dockPadding = form4MaxItems;
        this.maxFolders = iconSize;
        this.showTitles = showLabels;
        this.labelStyle = partialRowAlign;
        this.searchMode = collapsedRowMode;
    }
}
