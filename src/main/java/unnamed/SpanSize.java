package unnamed;

/** A span on a grid in cells: horizontal (width, spanH) and vertical (height, spanV). */
public final class SpanSize {
    public final int width;
    public final int height;
    public final int horizontal;
    public final int vertical;
    public final int spanH;
    public final int spanV;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.horizontal = width;
        this.vertical = height;
        this.spanH = width;
        this.spanV = height;
    }
}
