package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The widget and shortcut suggestions a search can offer. entries, loaded and version change
 * together under this object's lock; version counts resets so a late load can tell it is stale.
 */
public final class PendingSearchHelper {
    public final Context context;
    public List entries = Collections.EMPTY_LIST;
    public boolean loaded;
    public int version;
    /** Loads waiting for the entries, and whether a fetch is running. */
    public final ArrayList waiters = new ArrayList();
    public boolean loading;

    public PendingSearchHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The entries whose title contains the query, ignoring case. Widgets are kept only when the
     * first kind is allowed, shortcuts and built-in entries only when the second is. A blank
     * query matches nothing.
     */
    public static List filterSuggestions(List entries, String query, boolean widgetsAllowed, boolean shortcutsAllowed) {
        if (query == null || query.trim().isEmpty() || entries == null || entries.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        String needle = query.trim().toLowerCase(Locale.ROOT);
        ArrayList result = new ArrayList();
        for (Object entry : entries) {
            SearchSuggestion suggestion = (SearchSuggestion) entry;
            if (suggestion.isWidget() ? !widgetsAllowed : !shortcutsAllowed) {
                continue;
            }
            String title = suggestion.title;
            if (title != null && title.toLowerCase(Locale.ROOT).contains(needle)) {
                result.add(suggestion);
            }
        }
        return result;
    }
}
