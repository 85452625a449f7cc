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

    public DockBounds(float progress, float left, float top, float right, float bottom, int mode) {
        this.progress = progress;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.mode = mode;
    }

    public final boolean contains(float x, float y) {
        return x >= left && x < right && y >= top && y < bottom;
    }
}
