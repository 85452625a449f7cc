package unnamed;

import java.util.Locale;

/** Search text as it is matched: trimmed and lower-cased; null for no text. */
public final class SearchQueries {
    private SearchQueries() {
    }

    public static String normalize(String query) {
        if (query == null) {
            return null;
        }
        return query.trim().toLowerCase(Locale.ROOT);
    }
}
