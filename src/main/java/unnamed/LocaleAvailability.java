package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

/**
 * Tells whether the device can show a language: the system must list a locale with the same
 * language. Answers are cached by language tag; a background scan that fills the cache may be
 * pending in pendingScan.
 */
public final class LocaleAvailability {
    public static final Map<String, Boolean> cache = new ConcurrentHashMap<>();
    public static volatile FutureTask<?> pendingScan;

    public final Context context;

    public LocaleAvailability(Context context) {
        this.context = context;
    }

    public boolean isAvailable(String tag) {
        Boolean cached = cache.get(tag);
        if (cached != null) {
            return cached;
        }
        String language = Locale.forLanguageTag(tag).getLanguage();
        boolean available = false;
        for (String systemTag : Resources.getSystem().getAssets().getLocales()) {
            if (Locale.forLanguageTag(systemTag).getLanguage().equals(language)) {
                available = true;
                break;
            }
        }
        cache.put(tag, available);
        return available;
    }
}
