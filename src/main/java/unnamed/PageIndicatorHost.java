package unnamed;

/**
 * A page host that drives a page indicator: the number of pages and the current one.
 */
public interface PageIndicatorHost extends PageIndicatorListener {
    void onPageCountChanged(int total);

    void onPageSelected(int currentPage);

    void onScrollOffset(float offset);
}
