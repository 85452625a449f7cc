/*
 * Moves locale lists between Android Configuration objects and a LocaleWrapper by passing
 * language-tag strings between them. applyLocaleChange copies the second configuration's locales,
 * and its single locale field, into the third only when they differ from the first configuration's
 * locales.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleUtils2 {
    public static void applyLocaleChange(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        LocaleList locales = configuration.getLocales();
        LocaleList locales2 = configuration2.getLocales();
        if (!locales.equals(locales2)) {
            configuration3.setLocales(locales2);
            configuration3.locale = configuration2.locale;
        }
    }

    public static LocaleWrapper getLocaleWrapper(Configuration configuration) {
        return LocaleWrapper.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(LocaleWrapper localeWrapper) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeWrapper.impl.localeList.toLanguageTags()));
    }

    public static void setLocales(Configuration configuration, LocaleWrapper localeWrapper) {
        // Goes through the tag string, so the wrapper's list is rebuilt as a new platform
        // LocaleList before it is set.
        LocaleList localeListForLanguageTags = LocaleList.forLanguageTags(localeWrapper.impl.localeList.toLanguageTags());
        configuration.setLocales(localeListForLanguageTags);
    }
}
