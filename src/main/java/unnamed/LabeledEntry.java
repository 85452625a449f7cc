package unnamed;

/**
 * Immutable record tying a label, a position and an enabled flag to the SearchSuggestionsPanel
 * that owns them. The two constructors differ only in whether label or position comes first, and
 * both set the same four fields.
 */
public final class LabeledEntry {
    public final int position;
    public final String label;
    public final boolean enabled;
    public final SearchSuggestionsPanel owner;

    public LabeledEntry(SearchSuggestionsPanel searchSuggestionsPanel, String label, int position, boolean enabled) {
        this.owner = searchSuggestionsPanel;
        this.label = label;
        this.position = position;
        this.enabled = enabled;
    }

    public LabeledEntry(SearchSuggestionsPanel view, int position, String label, boolean enabled) {
        this.owner = view;
        this.position = position;
        this.label = label;
        this.enabled = enabled;
    }
}
