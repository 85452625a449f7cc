package unnamed;

import java.util.List;

/**
 * Hands fetched suggestions for a query to their listener on the thread it is posted to.
 */
public final class SuggestionResultRunnable implements Runnable {
    public final int kind;
    public final Object listener;
    public final String query;
    public final List suggestions;

    public SuggestionResultRunnable(Object listener, String query, List suggestions, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.query = query;
        this.suggestions = suggestions;
    }

    @Override
    public void run() {
        ((Listener) listener).onSuggestions(query, suggestions);
    }

    public interface Listener {
        void onSuggestions(String query, List suggestions);
    }
}
