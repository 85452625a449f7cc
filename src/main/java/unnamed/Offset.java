package unnamed;

/** A one-cell step on the game grid: dx to the right, dy downwards. */
public final class Offset {
    public final int dx;
    public final int dy;

    public Offset(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
