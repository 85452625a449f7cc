package unnamed;

/**
 * Geometry of one previewed home page, in preview pixels: the icon grid, the search strip, the
 * dock with its cells and the dock panel behind it. Mode 2 is a bottom dock; edge modes put the
 * dock at a side (3 on the right). panelCorners tells which corners of the panel are rounded.
 */
public final class GridLayout2 {
    public int rowCount;
    public int columnCount;
    public int dockRows;
    public int dockColumns;
    public int mode;

    public float gridLeft;
    public float gridTop;
    public float gridRight;
    public float gridBottom;
    public float cellWidth;
    public float cellHeight;

    public float searchTop;
    public float searchHeight;

    public float dockLeft;
    public float dockTop;
    public float dockRight;
    public float dockBottom;
    public float dockHeight;
    public float dockCellLeft;
    public float dockCellTop;
    public float dockCellBottom;
    public float dockCellWidth;
    public float dockCellHeight;

    public float panelLeft;
    public float panelTop;
    public float panelRight;
    public float panelBottom;
    public float panelRadius;
    public int panelCorners;

    // Colours of the dock cells, or null when the dock has no palette.
    public ColorPalette palette;
}
