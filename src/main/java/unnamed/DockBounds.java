package unnamed;

/**
 * Where the dock is on screen (pixel bounds) and how far it is expanded (progress 0 collapsed, 1 open); mode is
 * the axis it is dragged along.
 */
public final class DockBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public float progress;
    public int mode;

    public DockBounds(float progress, int left, int top, int right, int bottom, int mode) {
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
