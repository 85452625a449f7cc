// AppDrawerFragment's result-count debug getters, moved out of it: another version's test hooks that read the search results adapter as an ItemListAdapterBase (this version's SearchResultsFragment2 holds an AppLibraryAdapter); nothing calls them, so they stay out of the build (left-out.txt).
package unnamed;

final class AppDrawerFragmentDebugCopy {
    /**
     * Counts result rows carrying an app code. Null rows are skipped.
     */
    public int getSearchAppResultCountForDebug() {
        SearchController controller = this.getController();
        if (controller != null) {
            SearchResultsFragment2 fragment = controller.resultsFragment;
            if (fragment != null && fragment.adapter != null) {
                ItemListAdapterBase adapter = fragment.adapter;
                int c = 0;
                for (int i = 0; i < adapter.items.size(); ++i) {
                    ResultHolder4 holder = adapter.getItem(i);
                    if (!(holder == null || !AdEventListener.isNegative(holder.code))) {
                        ++c;
                    }
                }

                return c;
            }
        }

        return 0;
    }

    public int getSearchContactResultCountForDebug() {
        SearchController controller = this.getController();
        if (controller != null) {
            SearchResultsFragment2 fragment = controller.resultsFragment;
            if (fragment != null && fragment.adapter != null) {
                ItemListAdapterBase adapter = fragment.adapter;
                int c = 0;

                for (int i = 0; i < adapter.items.size(); ++i) {
                    ResultHolder4 holder = adapter.getItem(i);
                    // item code of contact results
                    if (holder != null && holder.code == 1297305601) {
                        ++c;
                    }
                }

                return c;
            }
        }

        return 0;
    }

    public int getSearchResultItemCountForDebug() {
        SearchController controller = this.getController();
        if (controller != null) {
            SearchResultsFragment2 fragment = controller.resultsFragment;
            if (fragment != null) {
                ItemListAdapterBase adapter = fragment.adapter;
                if (adapter != null) {
                    return adapter.items.size();
                }
            }
        }

        return 0;
    }
}
