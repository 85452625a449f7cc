package unnamed;

/**
 * The classic page host's item and over-scroll callback (the classic home's ScrollStateListener):
 * each item view its factory creates takes the page's item style, and an over-scroll past the
 * first (1) or last (2) page runs that side's swipe gesture once, as it starts.
 */
public final class PageHostCallback implements ItemCreationListener, ScrollStateCallback, PagedOverScrollListener {
    public final ClassicPageHost host;
    public int state;

    public PageHostCallback(ClassicPageHost host) {
        this.host = host;
    }

    @Override
    public void onItemCreated(Deletable item) {
        if (item instanceof StyledItemView && host.styleConfig != null) {
            ((StyledItemView) item).applyStyle(host.styleConfig, null);
        }
    }

    @Override
    public void onScrollStateChanged(int state, int delta) {
        if (state != 0 && this.state == 0) {
            host.dispatchFling(state, null);
        }
        this.state = state;
    }

    /** The page view's form (PagedScrollView): the same step without a distance. */
    @Override
    public void onOverScrollStateChanged(int state) {
        onScrollStateChanged(state, 0);
    }
}
