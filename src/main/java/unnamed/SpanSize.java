package unnamed;

/** A span on a grid in cells: horizontal (width, spanH) and vertical (height, spanV). */
public final class SpanSize {
    public final int width;
    public final int height;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
