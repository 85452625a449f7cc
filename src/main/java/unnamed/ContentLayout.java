package unnamed;

/**
 * Where a folder's parts go in its window, in pixels from the top: the title, the page area,
 * the page indicator; how many rows fit; the top and bottom padding inside a vertical page.
 */
public final class ContentLayout {
    public int titleTop;
    public int pagerTop;
    public int pagerHeight;
    public int indicatorTop;
    public int indicatorHeight;
    public int rows;
    public int edgePadding;

    public ContentLayout() {
    }

    public ContentLayout(int titleTop, int pagerTop, int pagerHeight, int indicatorTop,
            int indicatorHeight, int rows, int edgePadding) {
        this.titleTop = titleTop;
        this.pagerTop = pagerTop;
        this.pagerHeight = pagerHeight;
        this.indicatorTop = indicatorTop;
        this.indicatorHeight = indicatorHeight;
        this.rows = rows;
        this.edgePadding = edgePadding;
    }

    @Override
    public String toString() {
        return "ContentLayout{titleTop=" + titleTop + ", pagerTop=" + pagerTop + ", pagerHeight="
                + pagerHeight + ", indicatorTop=" + indicatorTop + ", indicatorHeight="
                + indicatorHeight + ", rows=" + rows + ", edgePadding=" + edgePadding + "}";
    }
}
