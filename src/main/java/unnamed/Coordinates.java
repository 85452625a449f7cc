package unnamed;

/**
 * A span in grid cells (x columns by y rows).
 */
public final class Coordinates {
    public final int x;
    public final int y;

    public Coordinates(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
