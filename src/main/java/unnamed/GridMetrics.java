/*
 * Grid layout measurements. The constructor clamps paddings and insets to at least 0 and counts
 * and sizes to at least 1; alignment and orientation are kept as given. columnWidth splits a width
 * into equal columns.
 */
package unnamed;

public final class GridMetrics {
    public final int alignment;
    public final int bottomInset;
    /**
     * columns is always 3 and ratio always 0.95, whatever is passed to the constructor.
     */
    public final int columns = Math.max(1, 3);
    public final int endInset;
    public final int horizontalPadding;
    public final int itemSpacing;
    public final int leftInset;
    public final int maxHeight;
    public final int maxWidth;
    public final int minColumns;
    public final int minRows;
    public final int orientation;
    public final float ratio;
    public final int rightInset;
    public final int rowSpacing;
    public final int rows;
    public final int topInset;
    public final int verticalPadding;

    public GridMetrics(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16) {
        this.horizontalPadding = Math.max(0, i);
        this.verticalPadding = Math.max(0, i2);
        this.itemSpacing = Math.max(0, i3);
        this.leftInset = Math.max(0, i4);
        this.rightInset = Math.max(0, i5);
        this.ratio = Math.max(0.01f, 0.95f);
        this.rows = Math.max(1, i6);
        this.rowSpacing = Math.max(1, i7);
        this.alignment = i8;
        this.maxWidth = Math.max(1, i9);
        this.maxHeight = Math.max(1, i10);
        this.orientation = i11;
        this.minColumns = Math.max(1, i12);
        this.minRows = Math.max(1, i13);
        this.topInset = Math.max(0, i14);
        this.bottomInset = Math.max(0, i15);
        this.endInset = Math.max(0, i16);
    }

    /**
     * The first width is used when positive, else the second. Both side paddings and the gaps
     * between columns come off before dividing: for width 1080, padding 24 and spacing 12, 1080 −
     * 48 − 24 = 1008, so 336. If nothing is left, say width 40 with padding 24, the unpadded width
     * is split instead: 40 / 3 = 13.
     */
    public final int columnWidth(int i, int i2) {
        int iMax = Math.max(1, i <= 0 ? i2 : i);
        int i3 = this.columns;
        int i4 = iMax - (this.horizontalPadding * 2) - ((i3 - 1) * this.itemSpacing);
        return i4 <= 0 ? Math.max(1, iMax / i3) : Math.max(1, i4 / i3);
    }
}
