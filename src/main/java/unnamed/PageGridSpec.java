package unnamed;

/**
 * Sizes of the page-management grid in px (PageManagementView.getGridSpec builds it once from dp
 * values): padding and spacing of the card grid, the top fade, the check badge under each card and
 * the remove and lock badges on its corners.
 */
public final class PageGridSpec {
    /** Cards per row. */
    public final int columns = 3;
    /** Card width over its column's width. */
    public final float cardWidthScale = 1f;
    public final int horizontalPadding;
    public final int topPadding;
    public final int columnSpacing;
    public final int rowSpacing;
    public final int cardRadius;
    public final int removeBadgeSize;
    public final int removeBadgeTouchSize;
    public final int removeBadgeInset;
    public final int lockBadgeSize;
    public final int lockBadgeTouchSize;
    public final int lockBadgeInset;
    public final int checkSize;
    public final int checkTouchSize;
    public final int checkGap;
    public final int fadeLength;
    public final int fadeGap;

    public PageGridSpec(int horizontalPadding, int topPadding, int columnSpacing, int rowSpacing, int cardRadius,
            int removeBadgeSize, int removeBadgeTouchSize, int removeBadgeInset, int lockBadgeSize,
            int lockBadgeTouchSize, int lockBadgeInset, int checkSize, int checkTouchSize, int checkGap,
            int fadeLength, int fadeGap) {
        this.horizontalPadding = horizontalPadding;
        this.topPadding = topPadding;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.cardRadius = cardRadius;
        this.removeBadgeSize = removeBadgeSize;
        this.removeBadgeTouchSize = removeBadgeTouchSize;
        this.removeBadgeInset = removeBadgeInset;
        this.lockBadgeSize = lockBadgeSize;
        this.lockBadgeTouchSize = lockBadgeTouchSize;
        this.lockBadgeInset = lockBadgeInset;
        this.checkSize = checkSize;
        this.checkTouchSize = checkTouchSize;
        this.checkGap = checkGap;
        this.fadeLength = fadeLength;
        this.fadeGap = fadeGap;
    }

    /**
     * One column's width: the available width less both side paddings and the gaps between
     * columns, split over the columns; never wider than the child itself and never below 1.
     */
    public int getPlayableWidth(int availableWidth, int childWidth) {
        int width = (availableWidth - horizontalPadding * 2 - columnSpacing * (columns - 1)) / columns;
        if (childWidth > 0) {
            width = Math.min(width, childWidth);
        }
        return Math.max(1, width);
    }
}
