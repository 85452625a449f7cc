package unnamed;

/** Binds the page model that a page event describes. */
public interface PageModelHost {
    void bindPageModel(PageEvent event);
}
