package unnamed;

/** Told by a paged view about its page count, the selected page and the scroll position in pages. */
public interface PageIndicatorListener {
    void onPageCountChanged(int total);

    void onPageSelected(int currentPage);

    /** offset is the scroll position in pages, e.g. 1.5 halfway between the second and third. */
    void onScrollOffset(float offset);
}
