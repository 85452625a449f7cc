package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Checks a search query before it is run. */
public final class SearchValidator {
    private SearchValidator() {
    }

    /** A query is valid when it holds more than whitespace, or when empty queries are allowed. */
    public static boolean isValidQuery(Context context, String text, boolean allowEmpty) {
        if (text == null) {
            return allowEmpty;
        }
        return allowEmpty || !TextUtils.isEmpty(text.trim());
    }
}
