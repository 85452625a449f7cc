package unnamed;

/**
 * A page's pending scroll restore: the jobs that will put back its collapsing header offset and
 * its scroll position. ThumbnailTask (kind 10) applies both at once and clears them.
 */
public final class ScrollStateHolder {
    public Runnable restoreHeader;
    public Runnable restoreScroll;
}
