package unnamed;

import java.util.HashSet;

/**
 * The search results page's view, which SearchResultsFragment.searchView holds once the page is
 * shown; until then the fragment reports no selection to it.
 */
public final class SearchView {
    /** The page it shows (ObfuscatedTaskRunner 7 lays out the page's list into views). */
    public SearchResultsFragment fragment;
    public SearchPageViews views;
    public SearchModel model;

    /** Lays the page's views out again after their content changed. */
    public void refreshLayout() {
        views.container.requestLayout();
    }

    /** The results shown as selected. */
    public final HashSet<LauncherAppItem> selectedItems = new HashSet<>();

    /** Marks the item's row selected or not (UiActionRunnable 0, posted by the fragment). */
    public void bindItem(LauncherAppItem item, boolean selected) {
        if (selected) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
    }
}
