package unnamed;

/**
 * Main-thread step of SearchResultsFragment2.submitQuery for an empty query (kind 2): the results
 * of the previous query are taken off the list. A query submitted after it (a newer revision
 * than the one current when this was posted) keeps its results.
 */
public final class ClearQueryRunnable implements Runnable {
    public final SearchResultsFragment2 fragment;
    public final int kind;
    public final int revision;

    public ClearQueryRunnable(SearchResultsFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
        this.revision = fragment.queryRevision;
    }

    @Override
    public final void run() {
        if (fragment.queryRevision != revision || fragment.adapter == null) {
            return;
        }
        fragment.adapter.clear();
        fragment.adapter.notifyDataSetChanged();
    }
}
