package unnamed;

import java.util.Locale;

public abstract class LocaleUtils {
    public static final Locale[] ROOT_LOCALES = {
            new Locale("", ""), new Locale("", "")
    };

    public static Locale fromTag(String str) {
        return Locale.forLanguageTag(str);
    }

    public static boolean areEquivalent(Locale locale, Locale locale2) {
        if (locale.equals(locale2)) {
            return true;
        }
        if (!locale.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }
        for (Locale locale3 : ROOT_LOCALES) {
            if (locale3.equals(locale)) {
                return false;
            }
        }
        for (Locale locale4 : ROOT_LOCALES) {
            if (locale4.equals(locale2)) {
                return false;
            }
        }
        String canonicalize = ScriptUtils.canonicalize(
                ScriptUtils.normalize(ScriptUtils.extract(locale)));
        if (canonicalize.isEmpty()) {
            String country = locale.getCountry();
            return country.isEmpty() || country.equals(locale2.getCountry());
        }
        return canonicalize.equals(ScriptUtils.canonicalize(
                ScriptUtils.normalize(ScriptUtils.extract(locale2))));
    }
}
