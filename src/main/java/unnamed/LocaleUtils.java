/*
 * Supports choosing an app language. Tags are read from the locales_config XML resource, turned
 * into title-cased display names, matched against the first locale of a LocaleListWrapper, and
 * compared for equivalence by language, ICU-inferred script and country. A display name is shown
 * in the locale's own language only when that language is listed in
 * LocaleNames.nativeNameLanguages; otherwise it falls back to English, and then to the raw tag.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.core.text.ICUCompat;

import com.lanravik.launcher.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParserException;

public abstract class LocaleUtils {
    private static final Pattern LANGUAGE_PATTERN = Pattern.compile("[a-z]{2,3}");
    private static final Pattern REGION_QUALIFIER_PATTERN = Pattern.compile("([a-z]{2,3})-r([A-Z]{2})");
    private static final Pattern BCP47_QUALIFIER_PATTERN = Pattern.compile("b\\+[a-z]{2,3}(\\+[A-Za-z0-9]+)*");
    /**
     * The tag jw is rewritten to jv before parsing. The tag no is checked against
     * nativeNameLanguages as nb.
     */
    public static final Map LANGUAGE_ALIASES = Collections.singletonMap("jw", "jv");
    public static final Map LANGUAGE_FALLBACKS = Collections.singletonMap("no", "nb");
    /**
     * Both entries equal the root locale, with empty language and country. areEquivalent returns
     * false when either argument equals one of them and the two are not equal.
     */
    public static final Locale[] ROOT_LOCALES = {
            new Locale("", ""), new Locale("", "")
    };

    public static ArrayList readLocalesConfig(Context context) {
        ArrayList arrayList = new ArrayList();
        XmlResourceParser xml = context.getResources().getXml(R.xml.locales_config);
        try {
            try {
                // In XmlPullParser, event 1 is END_DOCUMENT and event 2 is START_TAG. Locale
                // entries whose android:name is missing or empty are skipped.
                for (int eventType = xml.getEventType(); eventType != 1; eventType = xml.next()) {
                    if (eventType == 2 && "locale".equals(xml.getName())) {
                        String attributeValue = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                        if (attributeValue != null && !attributeValue.isEmpty()) {
                            arrayList.add(attributeValue);
                        }
                    }
                }
                return arrayList;
            } catch (IOException | XmlPullParserException e) {
                // IO and parse failures are rethrown as IllegalStateException. The finally block
                // closes the parser on every path.
                throw new IllegalStateException("res/xml/locales_config.xml is unreadable", e);
            }
        } finally {
            xml.close();
        }
    }

    /**
     * For "fr", the native name "français" is used only if fr is in nativeNameLanguages, giving
     * "Français"; otherwise the English "French" is used. If even the English name only repeats
     * the code, the input tag is returned unchanged.
     */
    public static String getLocaleDisplayName(String str) {
        HashSet nativeNameLanguages = LocaleNames.nativeNameLanguages;
        Map map = LANGUAGE_ALIASES;
        String alias = (String) map.get(str);
        Locale locale = Locale.forLanguageTag(alias == null ? str : alias);
        String displayName = locale.getDisplayName(locale);
        String language = locale.getLanguage();
        String defaultLanguage = locale.getLanguage();
        Map fallbacks = LANGUAGE_FALLBACKS;
        // Only "no" changes here and is checked as "nb"; every other language is checked as
        // itself.
        String mappedLanguage = (String) fallbacks.getOrDefault(language, defaultLanguage);
        if (isLanguageOnlyName(displayName, locale) || !nativeNameLanguages.contains(mappedLanguage)) {
            displayName = locale.getDisplayName(Locale.ENGLISH);
        }
        if (isLanguageOnlyName(displayName, locale)) {
            return str;
        }
        // Title-cases the first code point rather than the first char, so a leading character
        // outside the BMP is handled whole.
        int codePointAt = displayName.codePointAt(0);
        return new String(Character.toChars(Character.toTitleCase(codePointAt))) + displayName.substring(Character.charCount(codePointAt));
    }

    // True when the name is missing or, before any parenthesis, only repeats the language code.
    public static boolean isLanguageOnlyName(String str, Locale locale) {
        if (str != null && !str.isEmpty()) {
            int indexOf = str.indexOf(40);
            if (indexOf >= 0) {
                str = str.substring(0, indexOf);
            }
            return str.trim().equalsIgnoreCase(locale.getLanguage());
        }
        return true;
    }

    // Exact match first, then language with script, then language alone.
    public static String findSupportedLocale(List list, LocaleListWrapper localeList) {
        // A null first locale gives "", while no match at any level gives null, so callers can
        // tell the two cases apart.
        Locale locale = localeList.getLocale(0);
        if (locale == null) {
            return "";
        }
        for (LanguageOption option : (List<LanguageOption>) list) {
            if (Locale.forLanguageTag(option.code).equals(locale)) {
                return option.code;
            }
        }
        if (!locale.getScript().isEmpty()) {
            // For example, zh-Hant-TW with no exact option still matches an option zh-Hant.
            Locale build = new Locale.Builder().setLanguage(locale.getLanguage()).setScript(locale.getScript()).build();
            for (LanguageOption option : (List<LanguageOption>) list) {
                if (Locale.forLanguageTag(option.code).equals(build)) {
                    return option.code;
                }
            }
        }
        // As a last step, zh-Hant-TW matches an option zh.
        Locale languageOnly = Locale.forLanguageTag(locale.getLanguage());
        for (LanguageOption option : (List<LanguageOption>) list) {
            if (Locale.forLanguageTag(option.code).equals(languageOnly)) {
                return option.code;
            }
        }
        return null;
    }

    public static Locale fromTag(String str) {
        return Locale.forLanguageTag(str);
    }

    /**
     * The two locales must share a language. When they do, the inferred scripts decide: zh-TW and
     * zh-Hant agree on Hant, while zh-TW and zh-CN differ. Only when ICU infers no script for the
     * first locale does the country decide: an empty country matches any country, and otherwise
     * the countries must be equal.
     */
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
        String canonicalize = likelyScript(locale);
        if (canonicalize.isEmpty()) {
            String country = locale.getCountry();
            return country.isEmpty() || country.equals(locale2.getCountry());
        }
        return canonicalize.equals(likelyScript(locale2));
    }

    /** The locale's script with the likely subtags added (ICU), "" when it has none. */
    private static String likelyScript(Locale locale) {
        String script = ICUCompat.maximizeAndGetScript(locale);
        return script != null ? script : "";
    }
}
