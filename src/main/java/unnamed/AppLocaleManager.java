package unnamed;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/** The app's own locale list (per-app language), kept by AppCompatDelegate. */
public final class AppLocaleManager {

    public static LocaleListWrapper getApplicationLocales() {
        return LocaleListWrapper.fromTags(AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    public static void setApplicationLocales(LocaleListWrapper locales) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(locales.localeList.toLanguageTags()));
    }
}
