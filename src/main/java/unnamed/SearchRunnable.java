/*
 * Deferred task that acts on a FilterableListPresenter according to a fixed action code. Code 0
 * reruns the query with the current search keywords. Code 1 empties the adapter, if there is one,
 * and then reruns the query. Any other code empties and refreshes the adapter without querying.
 */
package unnamed;

public final class SearchRunnable implements Runnable {
    public final int action;
    public final FilterableListPresenter owner;

    public SearchRunnable(FilterableListPresenter filterableListPresenter, int action) {
        this.action = action;
        this.owner = filterableListPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 0:
                owner.onQueryChanged(owner.searchBarHolder.getSearchKeywords());
                return;
            case 1:
                AppLibraryAdapter adapter = owner.adapter;
                if (adapter != null) {
                    adapter.clear();
                    owner.adapter.notifyDataSetChanged();
                }
                owner.onQueryChanged(owner.searchBarHolder.getSearchKeywords());
                return;
            default:
                owner.adapter.clear();
                owner.adapter.notifyDataSetChanged();
                return;
        }
    }
}
