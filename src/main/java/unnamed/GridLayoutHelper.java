/*
 * Computes the geometry of a cell grid for one display mode. The constructor fixes rows, columns,
 * spacing and cell size, and the other methods turn a row-major cell index into a {left, top,
 * right, bottom} rectangle. Mode S gets a 2 by 2 grid and no last-row band; other modes can leave
 * out the bottom row or treat it as one full-width band.
 */
package unnamed;

public final class GridLayoutHelper {
    public final float width;
    public final int columns;
    public final int rows;
    public final float spacing;
    public final float cellWidth;
    public final float cellHeight;
    public final boolean singleColumn;
    /** Which of the rows x columns cells are taken (the occupancy grid of these cells). */
    public final HoloGridController gridController;
    /** The item grid that a page sweep (MultiDispatcher.visit) places its items in; none by default. */
    public GridWrapper cells;

    public GridLayoutHelper(DisplayMode displayMode, float width, float height, float unit) {
        boolean bl;
        this.singleColumn = bl = displayMode == DisplayMode.S;
        this.width = width;
        // Non-S modes scale the mode's counts by 3/2 with integer division, so 4 columns become 6
        // and 3 become 4.
        this.columns = displayMode == DisplayMode.S ? 2 : displayMode.columns * 3 / 2;
        this.rows = displayMode != DisplayMode.S ? displayMode.rows * 3 / 2 : 2;
        this.spacing = (bl ? 1.5f : 2.0f) * unit;
        // Cells share the space left after the gaps: for width 1000, 6 columns and spacing 20 this
        // gives (1000 - 100) / 6 = 150.
        this.cellWidth = (width - (float)(this.columns - 1) * this.spacing) / (float)this.columns;
        this.cellHeight = (height - (float)(this.rows - 1) * this.spacing) / (float)this.rows;
        this.gridController = new HoloGridController(this.rows, this.columns);
    }

    public final float[] getCellBounds(int index) {
        // Index 7 on a 6-column grid lands in column 1, row 1, so with cells 150 wide and spacing
        // 20 its left edge is 170.
        int column = index % this.columns;
        float stepX = this.cellWidth + this.spacing;
        float left = (float)column * stepX;
        int row = index / this.columns;
        float stepY = this.spacing + this.cellHeight;
        float top = (float)row * stepY;
        return new float[]{left, top, this.cellWidth + left, this.cellHeight + top};
    }

    public final int getItemCount(boolean includeLastRow) {
        int rowCount = this.rows;
        if (!includeLastRow && !this.singleColumn) {
            --rowCount;
        }
        return this.columns * rowCount;
    }

    public final float[] getInscribedBounds(int index) {
        float[] cell = this.getCellBounds(index);
        // The inscribed square is 56% of the cell's shorter side, centred in the cell; a 150 by
        // 200 cell gives half = 42, an 84-wide square.
        float half = Math.min(this.cellWidth, this.cellHeight) * 0.56f / 2.0f;
        float centerX = (cell[0] + cell[2]) / 2.0f;
        float centerY = (cell[1] + cell[3]) / 2.0f;
        return new float[]{centerX - half, centerY - half, centerX + half, centerY + half};
    }

    public final float[] getLastRowBounds() {
        if (this.singleColumn) {
            return null;
        }
        float lastRow = this.rows - 1;
        float stepY = this.spacing + this.cellHeight;
        float top = lastRow * stepY;
        return new float[]{0.0f, top, this.width, this.cellHeight + top};
    }
}
