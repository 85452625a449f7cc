package unnamed;

/**
 * The cell grid of a metro folder tile. A small tile holds 2 x 2 cells, a medium (and square) one
 * 3 x 3, a wide one 6 x 3 and a large one 6 x 6, inside a padding of 6% of the shorter side with
 * 2 dp between cells. Collapsed, the last row of a larger tile is one band (where the folder name
 * goes) and only the rows above it hold items; expanded, every cell holds one. Bounds are
 * {left, top, right, bottom} in the tile's pixels.
 */
public final class TileGeometry {
    public final DisplayMode size;
    public final int columns;
    public final int rows;
    public final float padding;
    public final float gap;
    public final float cellWidth;
    public final float cellHeight;

    public TileGeometry(DisplayMode size, int width, int height, float density) {
        this.size = size;
        switch (size) {
            case S:
                columns = 2;
                rows = 2;
                break;
            case W:
                columns = 6;
                rows = 3;
                break;
            case L:
                columns = 6;
                rows = 6;
                break;
            default:
                columns = 3;
                rows = 3;
                break;
        }
        this.padding = Math.min(width, height) * 0.06f;
        this.gap = 2f * density;
        this.cellWidth = Math.max(0f, (width - padding * 2f - gap * (columns - 1)) / columns);
        this.cellHeight = Math.max(0f, (height - padding * 2f - gap * (rows - 1)) / rows);
    }

    /** Where cell index starts along one axis: start plus index cells and gaps. */
    public static float cellStart(float unit, float gap, int index, float start) {
        return start + index * (unit + gap);
    }

    /** Whether the collapsed tile keeps its last row as a band. A small tile has no band. */
    public final boolean hasBand() {
        return size != DisplayMode.S;
    }

    public final int getItemCount(boolean expanded) {
        return expanded || !hasBand() ? columns * rows : columns * (rows - 1);
    }

    public final float[] getCellBounds(int index) {
        int column = index % columns;
        int row = index / columns;
        float left = cellStart(cellWidth, gap, column, padding);
        float top = cellStart(cellHeight, gap, row, padding);
        return new float[] {left, top, left + cellWidth, top + cellHeight};
    }

    /** The band over the whole last row, or null for a tile without one. */
    public final float[] getLastRowBounds() {
        if (!hasBand()) {
            return null;
        }
        float top = cellStart(cellHeight, gap, rows - 1, padding);
        float right = cellStart(cellWidth, gap, columns - 1, padding) + cellWidth;
        return new float[] {padding, top, right, top + cellHeight};
    }

    /** The square an icon takes inside a cell: centred, with 15% of the cell's shorter side around it. */
    public final float[] getInscribedBounds(int index) {
        float[] cell = getCellBounds(index);
        float side = Math.min(cellWidth, cellHeight) * 0.7f;
        float centerX = (cell[0] + cell[2]) / 2f;
        float centerY = (cell[1] + cell[3]) / 2f;
        return new float[] {centerX - side / 2f, centerY - side / 2f, centerX + side / 2f, centerY + side / 2f};
    }
}
