package unnamed;

/**
 * Posted after the search settings change: kind 1 runs the results' current query again.
 */
public final class ResultsRefreshTask implements Runnable {
    public final SearchResultsFragment2 fragment;
    public final int kind;

    public ResultsRefreshTask(SearchResultsFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        MinimalSearchView searchField = fragment.searchField;
        fragment.onQueryChanged(searchField == null ? "" : searchField.getSearchKeywords());
    }
}
