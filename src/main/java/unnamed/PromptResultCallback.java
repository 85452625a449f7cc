package unnamed;

/**
 * What runs once the user turned web suggestions on from the opt-in prompt: the query that was
 * waiting asks for its suggestions again (requestWebSuggestions drops it if it is no longer the
 * current one).
 */
public final class PromptResultCallback implements Runnable {
    public final SearchSuggestionsPanel panel;
    public final String query;
    public final int requestId;
    public final boolean flag;

    public PromptResultCallback(SearchSuggestionsPanel panel, String query, int requestId, boolean flag) {
        this.panel = panel;
        this.query = query;
        this.requestId = requestId;
        this.flag = flag;
    }

    @Override
    public final void run() {
        panel.requestWebSuggestions(requestId, query, flag);
    }
}
