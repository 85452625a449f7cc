package unnamed;

/**
 * A web search engine: its id, display name, search URL template (the query goes in at %s), the
 * source of its query suggestions (null when it has none), icon URL and host. Custom engines are
 * the ones the user added.
 */
public final class SearchEngine {
    public final String id;
    /** Same as id; settings rows and selection are keyed by it. */
    public final String key;
    public final String name;
    /** Same as name, as the settings rows show it. */
    public final String label;
    public final String searchUrl;
    /** The template a search is opened with; same as searchUrl. */
    public final String suggestionTemplate;
    public final StatusLine suggest;
    /** The suggestion source, as the settings rows test it; null when the engine has none. */
    public final StatusLine detail;
    /** The suggestion source the suggestions panel asks; null falls back to the default engine. */
    public final StatusLine delegate;
    public final String iconUrl;
    public final String host;
    /** One-line description shown under the engine's name: its host. */
    public final String description;
    public final boolean custom;
    public final boolean customized;

    public SearchEngine(String id, String name, String searchUrl, StatusLine suggest, String iconUrl,
                        String host, boolean custom) {
        this.id = id;
        this.key = id;
        this.name = name;
        this.label = name;
        this.searchUrl = searchUrl;
        this.suggestionTemplate = searchUrl;
        this.suggest = suggest;
        this.detail = suggest;
        this.delegate = suggest;
        this.iconUrl = iconUrl;
        this.host = host;
        this.description = host;
        this.custom = custom;
        this.customized = custom;
    }

    @Override
    public String toString() {
        return name;
    }
}
