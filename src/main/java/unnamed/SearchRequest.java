package unnamed;

/**
 * One search that a panel started: the panel (owner) that shows its results, the query, and the
 * panel's generation (requestId) at the start, so results of an older search are dropped.
 * keywords names the same query.
 */
public final class SearchRequest {
    public final Object owner;
    public final int generation;
    public final long requestId;
    public final String query;

    public SearchRequest(Object panel, int generation, String query) {
        this.owner = panel;
        this.generation = generation;
        this.requestId = generation;
        this.query = query;
    }
}
