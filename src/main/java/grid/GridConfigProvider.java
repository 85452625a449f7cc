package grid;

import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.user.AppSettings;

import screen.ScreenMetrics;

/**
 * The dna home screen's item sizes in pixels. BaseLauncher.applyScreenLayout hands in the cell
 * size (from the grid), the icon size and the grid region's offsets, and has the rest derived in
 * order: recalculate, applyDefaults, updateGrid, updateDock, (icon size), updateWidgetSize,
 * (offsets), updateIndicator, updateBoards, updateTopBoard. The item views, the dock (HotSeat) and
 * the drag layer read the results.
 */
public final class GridConfigProvider {
    /** Where an icon sits in the free height of its cell (0 top, 1 bottom): above its label. */
    private static final float DEFAULT_ICON_TOP_RATIO = 0.3f;

    private static final GridConfigProvider INSTANCE = new GridConfigProvider();

    private int cellWidth;
    private int cellHeight;
    private int iconSize;
    private int leftOffset;
    private int topOffset;

    private int maxIconSize;
    private float iconTopRatio = DEFAULT_ICON_TOP_RATIO;
    private int regionWidth;
    private int dockSize;
    private int minHeight;
    private int maxHeight;
    private int indicatorOffset;
    private int boardCellSize;
    private int topPadding;

    private GridConfigProvider() {
    }

    public static GridConfigProvider getInstance() {
        return INSTANCE;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    /** The cell's height (the grid's cube height). */
    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /** The grid region's left edge on screen. */
    public int getOriginX() {
        return leftOffset;
    }

    /** The grid region's top edge on screen. */
    public int getOriginY() {
        return topOffset;
    }

    /** The grid has been laid out: the cell size is known. */
    public boolean isLocked() {
        return cellWidth > 0 && cellHeight > 0;
    }

    /** The largest an icon may be: the shorter side of a cell (also the size a picked icon is cut to). */
    public void recalculate() {
        maxIconSize = Math.min(cellWidth, cellHeight);
    }

    public int getMaxIconSize() {
        return maxIconSize;
    }

    public void applyDefaults() {
        iconTopRatio = DEFAULT_ICON_TOP_RATIO;
    }

    /** The icon's vertical bias in its cell (also where a widget's first row starts adapting). */
    public float getIconTopRatio() {
        return iconTopRatio;
    }

    /** The grid region is as wide as its columns of cells. */
    public void updateGrid() {
        regionWidth = cellWidth * Math.max(1, AppSettings.getInstance().getColumnCount());
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    /** The dock is one cell thick across its axis: a cell high at the bottom, a cell wide at a side. */
    public void updateDock() {
        ScreenMetrics metrics = ScreenMetrics.getInstance();
        boolean atBottom = metrics.isEdgeEnabled(ScreenMetrics.BOTTOM) || metrics.isEdgeEnabled(5);
        dockSize = atBottom ? cellHeight : cellWidth;
    }

    /** The dock's thickness (also the strip a side dock takes from the grid). */
    public int getDockSize() {
        return dockSize;
    }

    /** How many items the dock holds. */
    public int getDockColumnCount() {
        return AppSettings.getInstance().getColumnCount(PageType.DOCK);
    }

    /**
     * A widget row is at most a cell high; with adaptive height its first row shrinks towards the
     * icon with its label (a third of the icon below it).
     */
    public void updateWidgetSize() {
        maxHeight = cellHeight;
        minHeight = Math.min(cellHeight, iconSize + iconSize / 3);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /** The icon's inset from its cell's side, which the edit tools line up with. */
    public int getSideInset() {
        return Math.max(0, (cellWidth - iconSize) / 2);
    }

    /** Icon corners follow the corner ratio setting. */
    public int getCornerRadius() {
        return (int) (iconSize * AppSettings.getInstance().getCornerRatio());
    }

    /** The page indicator sits in the middle of the room left under the grid. */
    public void updateIndicator() {
        ScreenMetrics metrics = ScreenMetrics.getInstance();
        int gridBottom = topOffset + cellHeight * Math.max(1, AppSettings.getInstance().getRowCount());
        int free = metrics.getHeight() - metrics.getInset(ScreenMetrics.BOTTOM) - gridBottom;
        indicatorOffset = Math.max(0, free / 2);
    }

    public int getIndicatorOffset() {
        return indicatorOffset;
    }

    /** Boards (the widget board, folder boards) lay items out in square cells a column wide. */
    public void updateBoards() {
        boardCellSize = cellWidth;
    }

    public int getBoardCellSize() {
        return boardCellSize;
    }

    /** The delete target in edit mode is one board cell square. */
    public int getDeleteAreaSize() {
        return boardCellSize;
    }

    /** The room kept above the grid (the screen padding setting). */
    public void updateTopBoard() {
        topPadding = AppSettings.getInstance().getScreenPadding();
    }

    public int getTopPadding() {
        return topPadding;
    }
}
