package unnamed;

/**
 * Vertical metrics of the previewed list page: its left padding and width, where the header
 * rows and the list start, the row and item heights, and the optional card at the bottom.
 */
public final class CellMetrics {
    public float padLeft;
    public float contentWidth;
    public float top;
    public float rowHeight;
    public float firstRowY;
    public float itemHeight;
    public float labelGap;
    public float cardTop;
    public float cardHeight;
    public float bottomLimit;
    public int maxRows;
}
