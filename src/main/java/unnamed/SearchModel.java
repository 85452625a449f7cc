package unnamed;

/**
 * The search state of a sync engine; its host publishes results.
 */
public final class SearchModel {
    public SearchHost host;

    public SearchModel(SearchHost host) {
        this.host = host;
    }
}
