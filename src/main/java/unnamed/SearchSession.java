package unnamed;

/** The search that is running: its query, null when the search is reset. */
public final class SearchSession {
    public static final SearchSession current = new SearchSession();
    public volatile String query;

    public void setQuery(String query) {
        this.query = query;
    }
}
