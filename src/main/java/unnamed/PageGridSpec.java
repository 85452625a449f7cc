package unnamed;

/**
 * The pixel sizes of PageManagementView's page grid: paddings and spacings, the card corner, the
 * check mark under each card (size, touch size, gap), the lock and remove badges on a card's
 * corner (size, touch size, inset; a negative inset lets the badge stand out of the card), and the
 * bottom fade. Pages are laid out in `columns` columns, each card filling cardWidthScale of its
 * column.
 */
public final class PageGridSpec {
    public final int columns = 3;
    public final float cardWidthScale = 0.9f;

    public final int horizontalPadding;
    public final int topPadding;
    public final int columnSpacing;
    public final int rowSpacing;
    public final int cardRadius;
    public final int lockBadgeSize;
    public final int lockBadgeTouchSize;
    public final int lockBadgeInset;
    public final int removeBadgeSize;
    public final int removeBadgeTouchSize;
    public final int removeBadgeInset;
    public final int checkSize;
    public final int checkTouchSize;
    public final int checkGap;
    public final int fadeLength;
    public final int fadeGap;

    public PageGridSpec(int horizontalPadding, int topPadding, int columnSpacing, int rowSpacing, int cardRadius,
            int lockBadgeSize, int lockBadgeTouchSize, int lockBadgeInset,
            int removeBadgeSize, int removeBadgeTouchSize, int removeBadgeInset,
            int checkSize, int checkTouchSize, int checkGap, int fadeLength, int fadeGap) {
        this.horizontalPadding = horizontalPadding;
        this.topPadding = topPadding;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.cardRadius = cardRadius;
        this.lockBadgeSize = lockBadgeSize;
        this.lockBadgeTouchSize = lockBadgeTouchSize;
        this.lockBadgeInset = lockBadgeInset;
        this.removeBadgeSize = removeBadgeSize;
        this.removeBadgeTouchSize = removeBadgeTouchSize;
        this.removeBadgeInset = removeBadgeInset;
        this.checkSize = checkSize;
        this.checkTouchSize = checkTouchSize;
        this.checkGap = checkGap;
        this.fadeLength = fadeLength;
        this.fadeGap = fadeGap;
    }

    /**
     * The width of one column: the view's width less both paddings and the spacings between the
     * columns, split evenly; the same for every child, whatever its own width.
     */
    public final int getPlayableWidth(int availableWidth, int childWidth) {
        int room = availableWidth - 2 * horizontalPadding - (columns - 1) * columnSpacing;
        return Math.max(0, room / columns);
    }
}
