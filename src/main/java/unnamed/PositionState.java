package unnamed;

/**
 * Simple holder for size, position and scale values.
 */
public final class PositionState {
    public boolean dragging;
    public float startX;
    public float startY;
    public float velocityX;
    public float velocityY;
    public int width;
    public int height;
    public float scale = 1f;
}
