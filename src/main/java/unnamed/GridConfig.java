package unnamed;

/**
 * The home grid's size in cells, across and down.
 */
public final class GridConfig {
    public int cellCountX;
    public int cellCountY;

    public GridConfig(int cellCountX, int cellCountY) {
        this.cellCountX = cellCountX;
        this.cellCountY = cellCountY;
    }

    public final int getCellCountX() {
        return cellCountX;
    }

    public final int getCellCountY() {
        return cellCountY;
    }
}
