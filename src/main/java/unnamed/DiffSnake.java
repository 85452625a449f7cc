package unnamed;

/**
 * A snake of the diff: one step from (startX, startY) followed by matches to (endX, endY); reverse
 * when it was found going backwards.
 */
public final class DiffSnake {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public boolean reverse;

    /** The number of matching items on the snake. */
    public int diagonalSize() {
        return Math.min(endX - startX, endY - startY);
    }
}
