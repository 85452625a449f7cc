package unnamed;

/**
 * Where the dock is on screen and how far it is expanded (progress 0 collapsed, 1 open); mode is
 * the axis it is dragged along.
 */
public final class DockBounds {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float progress;
    public int mode;

    public final boolean contains(float x, float y) {
        return x >= left && x < right && y >= top && y < bottom;
    }
}
