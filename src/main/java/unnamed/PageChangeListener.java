package unnamed;

/**
 * Told when a paged container moves to another page (the page scrollers' listener, told the
 * target page right after a programmatic scroll starts), and when the workspace's pages changed
 * (WorkspaceManager's listeners). A listener that only follows the selected page leaves
 * onChanged as it is.
 */
public interface PageChangeListener {
    void onPageSelected(int page);

    default void onChanged() {
    }
}
