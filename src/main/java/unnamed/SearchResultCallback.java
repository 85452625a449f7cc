package unnamed;

/**
 * The receiver of a search's results, told apart by kind.
 * <ul>
 * <li>kind 26: the widget source panel's search host (SearchResultCollector.host): the collector
 * pushes the filtered groups to owner, the WidgetSourcePanel.</li>
 * <li>kind 3: an app search of the app library's search page (owner is the results panel), made
 * in search generation generation; results of an older generation are to be dropped.</li>
 * </ul>
 */
public final class SearchResultCallback {
    public final int kind;
    public final Object owner;
    public final int generation;

    public SearchResultCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.generation = 0;
    }

    public SearchResultCallback(Object owner, int generation, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.generation = generation;
    }

    /** Kind 3: the apps found; shown on the main thread unless the panel was released or a newer search began. */
    public final void onResults(java.util.List apps) {
        ThreadUtils.runOnMain(() -> {
            CategoryPanel panel = (CategoryPanel) owner;
            if (panel.released || generation != panel.generation || panel.resultsAdapter == null) {
                return;
            }
            panel.resultsAdapter.setResults(apps);
            if (apps.isEmpty() && panel.emptyState != null) {
                panel.emptyState.content.setVisibility(android.view.View.VISIBLE);
            }
        });
    }
}
