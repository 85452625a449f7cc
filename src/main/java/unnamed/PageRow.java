package unnamed;

/**
 * One row of the backup's Page table: a page, its type, its grid size and its indexes.
 */
public final class PageRow {
    public final long pageId;
    public final int pageType;
    public final int row;
    public final int col;
    public final int homeIndex;
    public final int realIndex;

    public PageRow(long pageId, int pageType, int row, int col, int homeIndex, int realIndex) {
        this.pageId = pageId;
        this.pageType = pageType;
        this.row = row;
        this.col = col;
        this.homeIndex = homeIndex;
        this.realIndex = realIndex;
    }
}
