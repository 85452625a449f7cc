package grid;

import com.lanravik.launcher.dna.model.state.DragTargetState;
import com.lanravik.launcher.dna.model.state.ScreenGravity;

import result.DelResult;
import screen.ScreenMetrics;

/**
 * The dna home screen's grid: how many cells a page has across and down, how big a cell is, where
 * the grid starts and how much room is left beside it, and how a drag point maps to a cell.
 * BaseLauncher.applyScreenLayout sets the capacity and the room the cells share, then
 * recalculate() divides it into cells. Cell indices count row by row from the top left (index =
 * row * columns + column); a page's gravity only changes the order its cells fill in.
 */
public final class GridConfig {
    /**
     * The part of a cell's width at either edge that counts as beside the item rather than on it
     * (a chosen value: the tree does not tell it).
     */
    private static final float SIDE_FRACTION = 0.25f;

    private static final GridConfig INSTANCE = new GridConfig();

    private int columnCount = 1;
    private int rowCount = 1;
    /** The width and height the columns and rows share, as applyScreenLayout hands them in. */
    private int gridWidth;
    private int gridHeight;
    private int cellWidth;
    private int cellHeight;
    private int startOffset;
    private int spareWidth;
    private int topInset;
    private int bottomInset;

    private GridConfig() {
    }

    public static GridConfig getInstance() {
        return INSTANCE;
    }

    /** The page's cells across (h) and down (v). */
    public void setCapacity(int h, int v) {
        columnCount = Math.max(1, h);
        rowCount = Math.max(1, v);
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    /** How many cells a page holds. */
    public int getCapacity() {
        return columnCount * rowCount;
    }

    /** The width all the columns share; recalculate() divides it into cells. */
    public void setCellWidth(int width) {
        gridWidth = width;
    }

    /** The height all the rows share; recalculate() divides it into cells. */
    public void setCellHeight(int height) {
        gridHeight = height;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * Divides the shared room into cells and works out the room left beside the grid in the
     * window (between the side insets, and below the top padding): the extra rows' room goes to
     * the top when the navigation bar lies there, else to the bottom.
     */
    public void recalculate() {
        cellWidth = gridWidth / columnCount;
        cellHeight = gridHeight / rowCount;
        ScreenMetrics metrics = ScreenMetrics.getInstance();
        spareWidth = Math.max(0, metrics.getWidth() - metrics.getInset(ScreenMetrics.LEFT)
                - metrics.getInset(ScreenMetrics.RIGHT) - cellWidth * columnCount);
        int spareHeight = Math.max(0, metrics.getHeight() - metrics.getInset(ScreenMetrics.TOP)
                - metrics.getInset(ScreenMetrics.BOTTOM) - GridConfigProvider.getInstance().getTopPadding()
                - cellHeight * rowCount);
        topInset = metrics.isEdgeEnabled(ScreenMetrics.TOP) ? spareHeight : 0;
        bottomInset = spareHeight - topInset;
    }

    /** The grid's left edge in the window. */
    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    /** The room left of the grid, past the left inset. */
    public int getLeftSpacing() {
        return Math.max(0, Math.min(spareWidth, startOffset - ScreenMetrics.getInstance().getInset(ScreenMetrics.LEFT)));
    }

    /** The room right of the grid, before the right inset. */
    public int getRightSpacing() {
        return spareWidth - getLeftSpacing();
    }

    /** The room above the grid, below the top inset and padding. */
    public int getTopInset() {
        return topInset;
    }

    /** The room below the grid, above the bottom inset. */
    public int getBottomInset() {
        return bottomInset;
    }

    /** The left of the cell at index, for cells cellWidth wide, in the page. */
    public float getItemX(int index, int cellWidth) {
        return (index % columnCount) * (float) cellWidth;
    }

    /** The top of the cell at index, for cells cellHeight high, in the page. */
    public float getItemY(int index, int cellHeight) {
        return (index / columnCount) * (float) cellHeight;
    }

    /** Where an icon minSize wide sits in slot index of a bottom dock whose slots are slotSize wide. */
    public float computeOffsetX(int index, int minSize, int slotSize) {
        return ScreenMetrics.getInstance().getInset(ScreenMetrics.LEFT) + getLeftSpacing()
                + index * slotSize + (slotSize - minSize) / 2f;
    }

    /**
     * Where an icon minSize high sits in slot index of a side dock: its count slots, slotSize
     * each, are centred on the room between the top and bottom of the grid.
     */
    public float computeOffsetY(int index, int minSize, int slotSize, int count) {
        ScreenMetrics metrics = ScreenMetrics.getInstance();
        int top = topInset + metrics.getInset(ScreenMetrics.TOP);
        int bottom = metrics.getScreenHeight() - bottomInset - metrics.getInset(ScreenMetrics.BOTTOM);
        float start = top + (bottom - top - count * (float) slotSize) / 2f;
        return start + index * slotSize + (slotSize - minSize) / 2f;
    }

    /** The cell of a home page under the window point (x, y), and whether it is on the cell or beside it. */
    public DelResult locateScreenPair(float x, float y) {
        float top = ScreenMetrics.getInstance().getInset(ScreenMetrics.TOP)
                + GridConfigProvider.getInstance().getTopPadding() + topInset;
        return locateCell(x - startOffset, y - top, cellWidth, cellHeight, rowCount);
    }

    /** The cell of a board (square cells, as many rows as it needs) under the point (x, y). */
    public DelResult locate(float x, float y) {
        GridConfigProvider provider = GridConfigProvider.getInstance();
        int size = provider.getBoardCellSize();
        return locateCell(x - provider.getOriginX(), y - provider.getOriginY(), size, size, Integer.MAX_VALUE);
    }

    /**
     * The dock slot under the point's coordinate along the dock (x for a bottom dock, y for a side
     * one) when the dock holds count items, and whether it is on the item or beside it.
     */
    public DelResult locateDockPair(int count, float position, boolean vertical) {
        ScreenMetrics metrics = ScreenMetrics.getInstance();
        int slots = Math.max(1, count);
        float start;
        float length;
        if (vertical) {
            start = topInset + metrics.getInset(ScreenMetrics.TOP);
            length = metrics.getScreenHeight() - bottomInset - metrics.getInset(ScreenMetrics.BOTTOM) - start;
        } else {
            start = metrics.getInset(ScreenMetrics.LEFT) + getLeftSpacing();
            length = metrics.getScreenWidth() - metrics.getInset(ScreenMetrics.RIGHT) - getRightSpacing() - start;
        }
        float slot = Math.max(1f, length / slots);
        float offset = position - start;
        int index = clamp((int) Math.floor(offset / slot), 0, slots - 1);
        if (count <= 0) {
            return new DelResult(0, DragTargetState.NEW);
        }
        if (offset >= slots * slot) {
            return new DelResult(count, DragTargetState.NEW);
        }
        return new DelResult(index, sideOf(offset - index * slot, slot));
    }

    /**
     * Reads a located cell in the page's fill order. Right gravities fill each row from the right,
     * so what lies left of a cell comes after it: the two sides swap. Bottom gravities fill from
     * the bottom row, so the gaps above and below swap; a scrolling grid has no bottom row, and
     * keeps them.
     */
    public DelResult applyGravity(int gravity, DelResult pair, boolean scrolling) {
        DragTargetState state = (DragTargetState) pair.second;
        boolean right = gravity == ScreenGravity.TOP_RIGHT.getValue() || gravity == ScreenGravity.BTM_RIGHT.getValue();
        boolean bottom = !scrolling && (gravity == ScreenGravity.BTM_LEFT.getValue() || gravity == ScreenGravity.BTM_RIGHT.getValue());
        if (right && state == DragTargetState.LEFT_SIDE) {
            state = DragTargetState.RIGHT_SIDE;
        } else if (right && state == DragTargetState.RIGHT_SIDE) {
            state = DragTargetState.LEFT_SIDE;
        } else if (bottom && state == DragTargetState.TOP_IN_GAP) {
            state = DragTargetState.BTM_IN_GAP;
        } else if (bottom && state == DragTargetState.BTM_IN_GAP) {
            state = DragTargetState.TOP_IN_GAP;
        }
        return new DelResult(pair.first, state);
    }

    private DelResult locateCell(float x, float y, int width, int height, int rows) {
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        int column = clamp((int) Math.floor(x / w), 0, columnCount - 1);
        int lastRow = rows - 1;
        int row = (int) Math.floor(y / h);
        if (row < 0) {
            return new DelResult(column, DragTargetState.TOP_IN_GAP);
        }
        if (row > lastRow) {
            return new DelResult(lastRow * columnCount + column, DragTargetState.BTM_IN_GAP);
        }
        return new DelResult(row * columnCount + column, sideOf(x - column * (float) w, w));
    }

    private static DragTargetState sideOf(float offset, float size) {
        if (offset < size * SIDE_FRACTION) {
            return DragTargetState.LEFT_SIDE;
        }
        if (offset > size * (1 - SIDE_FRACTION)) {
            return DragTargetState.RIGHT_SIDE;
        }
        return DragTargetState.INSIDE;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
