package unnamed;

/**
 * A row split by IconLabelUtils.computeRowLayout: the icon span, the content span (start, width,
 * end), the row it sits in, and the column grid inside the content (columns, gap).
 */
public final class ConstraintWidgetSpan {
    public final int iconWidth;
    public final int start;
    public final int width;
    public final int end;
    public final int row;
    public final int columns;
    public final int gap;

    public ConstraintWidgetSpan(int iconWidth, int start, int width, int end, int row, int columns, int gap) {
        this.iconWidth = iconWidth;
        this.start = start;
        this.width = width;
        this.end = end;
        this.row = row;
        this.columns = columns;
        this.gap = gap;
    }
}
