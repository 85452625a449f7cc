package unnamed;

import android.content.Context;

/**
 * A web search source: opens a search for a query and, where it can, fetches suggestions for it
 * (SearchSuggestionProvider).
 */
public interface SearchProvider {
    void launchSearch(Context context, String query);

    /** Cancels the suggestion request in flight, if any. */
    void cancel();

    void fetchSuggestions(String query, ActionHandler listener);

    boolean supportsSuggestions();
}
