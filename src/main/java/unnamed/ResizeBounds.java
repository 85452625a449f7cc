package unnamed;

/**
 * The spans a desk widget may be resized to (min never above max) and the axes along which it
 * resizes at all (resizeX/resizeY name the same two flags).
 */
public final class ResizeBounds {
    public final int minSpanX;
    public final int minSpanY;
    public final int maxSpanX;
    public final int maxSpanY;
    public final boolean horizontal;
    public final boolean vertical;

    public ResizeBounds(int minSpanX, int minSpanY, int maxSpanX, int maxSpanY, boolean horizontal, boolean vertical) {
        this.minSpanX = minSpanX;
        this.minSpanY = minSpanY;
        this.maxSpanX = maxSpanX;
        this.maxSpanY = maxSpanY;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
