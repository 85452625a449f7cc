package unnamed;

/**
 * Told when a paged container moves to another page (the page scrollers' listener, told the
 * target page right after a programmatic scroll starts).
 */
public interface PageChangeListener {
    void onPageSelected(int page);
}
