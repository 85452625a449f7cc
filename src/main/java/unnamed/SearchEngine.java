package unnamed;

/**
 * A web search engine: its id, display name, search URL template (the query goes in at %s), the
 * source of its query suggestions (null when it has none), icon URL and host. Custom engines are
 * the ones the user added.
 */
public final class SearchEngine {
    public final String id;
    public final String name;
    /** Same as name, as the settings rows show it. */
    public final String label;
    public final String searchUrl;
    public final StatusLine suggest;
    public final String iconUrl;
    public final String host;
    public final boolean custom;

    public SearchEngine(String id, String name, String searchUrl, StatusLine suggest, String iconUrl,
                        String host, boolean custom) {
        this.id = id;
        this.name = name;
        this.label = name;
        this.searchUrl = searchUrl;
        this.suggest = suggest;
        this.iconUrl = iconUrl;
        this.host = host;
        this.custom = custom;
    }

    @Override
    public String toString() {
        return name;
    }
}
