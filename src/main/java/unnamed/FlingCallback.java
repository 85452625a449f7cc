package unnamed;

/**
 * What GridPagerState.handleFling reports when a drag on a paged view ends: a fast fling toward
 * the previous or next page, or a slow drag past half a page that should settle on it.
 */
public interface FlingCallback {
    void flingNegative();

    void flingPositive();

    void settleNegative();

    void settlePositive();
}
