package unnamed;

/**
 * Where a drop lands: the cell and the point within the target.
 */
public final class DropContext {
    public final int cellX;
    public final int cellY;
    public final float x;
    public final float y;

    public DropContext(int cellX, int cellY, float x, float y) {
        this.cellX = cellX;
        this.cellY = cellY;
        this.x = x;
        this.y = y;
    }
}
