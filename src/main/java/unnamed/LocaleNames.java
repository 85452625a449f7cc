package unnamed;

import java.util.HashSet;
import java.util.Locale;

/**
 * The languages whose own (native) names the language picker can show: those the platform has
 * locale data for. Others are shown by their English names (LocaleUtils.getLocaleDisplayName).
 */
public final class LocaleNames {
    public static final HashSet nativeNameLanguages = new HashSet();

    static {
        for (Locale locale : Locale.getAvailableLocales()) {
            String language = locale.getLanguage();
            if (!language.isEmpty()) {
                nativeNameLanguages.add(language);
            }
        }
    }

    private LocaleNames() {
    }
}
