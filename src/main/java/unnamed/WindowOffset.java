package unnamed;

/**
 * The position that a window is moved to.
 */
public final class WindowOffset {
    public final int x;
    public final int y;

    public WindowOffset(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
