package unnamed;

public final class SpanConfig {
    public int position, columns, rows, offsetX, offsetY, spanX, spanY;
    // The pixels left over after the cells are laid out, and the extent the children reach.
    public int remainder, maxBorder;

    public SpanConfig(int pos, int cols, int rows, int maxX, int maxY, int spanX, int spanY) {
        position = pos;
        columns = cols;
        this.rows = rows;
        offsetX = maxX;
        offsetY = maxY;
        this.spanX = Math.max(1, spanX);
        this.spanY = Math.max(0, spanY);
    }

    /**
     * Defaults to one column and spanY 1; spanX and all other fields stay 0.
     */
    public SpanConfig() {
        columns = 1;
        spanY = 1;
    }
}
