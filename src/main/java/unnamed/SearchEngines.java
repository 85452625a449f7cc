/*
 * Holds a fixed, ordered list of built-in search engines, each made by create from an id, a
 * display name, a search URL template with a %s slot, an optional suggestion source, an icon URL
 * and a host. The static block first builds GOOGLE and then puts that same instance at the head of
 * ENGINES, followed by ten more. Eight suggestion sources come from suggestionSource, two are
 * built directly with other arguments, and the last engine has none. findByName scans ENGINES in
 * order and matches on the id field.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Built-in search engines with their search, suggestion and icon URLs.
 */
public abstract class SearchEngines {

    /**
     * Collections.unmodifiableList over a fixed-size Arrays.asList, so add, remove and set through
     * it throw UnsupportedOperationException; its order is the order findByName checks.
     */
    public static final List ENGINES;

    public static final SearchEngine GOOGLE;

    static {
        // Assigned first so that the list below holds this same instance as its first element.
        GOOGLE = create(
                "google",
                "Google",
                "https://www.google.com/search?q=%s",
                new StatusLine(
                        "https://suggestqueries.google.com/complete/search?client=firefox&oe=utf-8&q=%s",
                        1,
                        "hl"),
                "https://www.google.com/favicon.ico",
                "google.com");

        // The final entry passes null for its suggestion source, so code reading suggestion
        // sources from this list must allow null.
        ENGINES = Collections.unmodifiableList(Arrays.asList(
                GOOGLE,
                create(
                        "bing",
                        "Bing",
                        "https://www.bing.com/search?q=%s",
                        suggestionSource("https://www.bing.com/osjson.aspx?query=%s"),
                        "https://www.bing.com/favicon.ico",
                        "bing.com"),
                create(
                        "ddg",
                        "DuckDuckGo",
                        "https://duckduckgo.com/?q=%s",
                        suggestionSource("https://duckduckgo.com/ac/?q=%s&type=list"),
                        "https://duckduckgo.com/favicon.ico",
                        "duckduckgo.com"),
                create(
                        "brave",
                        "Brave",
                        "https://search.brave.com/search?q=%s",
                        suggestionSource("https://search.brave.com/api/suggest?q=%s"),
                        "https://brave.com/favicon.ico",
                        "search.brave.com"),
                create(
                        "yahoo",
                        "Yahoo",
                        "https://search.yahoo.com/search?p=%s",
                        suggestionSource("https://sugg.search.yahoo.net/sg/?output=fxjson&command=%s"),
                        "https://search.yahoo.com/favicon.ico",
                        "search.yahoo.com"),
                create(
                        "ecosia",
                        "Ecosia",
                        "https://www.ecosia.org/search?q=%s",
                        suggestionSource("https://ac.ecosia.org/autocomplete?q=%s&type=list"),
                        "https://www.ecosia.org/favicon.ico",
                        "ecosia.org"),
                create(
                        "startpage",
                        "Startpage",
                        "https://www.startpage.com/do/search?q=%s",
                        suggestionSource("https://www.startpage.com/osuggestions?q=%s"),
                        "https://www.startpage.com/favicon.ico",
                        "startpage.com"),
                create(
                        "yandex",
                        "Yandex",
                        "https://yandex.com/search/?text=%s",
                        suggestionSource("https://suggest.yandex.com/suggest-ff.cgi?part=%s"),
                        "https://yandex.com/favicon.ico",
                        "yandex.com"),
                create(
                        "baidu",
                        "Baidu",
                        "https://www.baidu.com/s?wd=%s",
                        suggestionSource("https://suggestion.baidu.com/su?wd=%s&action=opensearch&ie=utf-8"),
                        "https://www.baidu.com/favicon.ico",
                        "baidu.com"),
                create(
                        "naver",
                        "Naver",
                        "https://search.naver.com/search.naver?query=%s",
                        new StatusLine(
                                "https://ac.search.naver.com/nx/ac?q=%s&st=100&frm=nv&r_format=json&r_enc=UTF-8&q_enc=UTF-8",
                                2,
                                null),
                        "https://www.naver.com/favicon.ico",
                        "naver.com"),
                create(
                        "kagi",
                        "Kagi",
                        "https://kagi.com/search?q=%s",
                        null,
                        "https://kagi.com/favicon.ico",
                        "kagi.com")));
    }

    /**
     * Every built-in engine is made here, so the last SearchEngine constructor argument is false
     * for all of them.
     */
    public static SearchEngine create(
            String id,
            String name,
            String searchUrl,
            StatusLine suggest,
            String iconUrl,
            String host) {
        return new SearchEngine(id, name, searchUrl, suggest, iconUrl, host, false);
    }

    /**
     * Compares the argument with each engine's id field, ignoring case, rather than with the
     * display name; the first match in list order wins, and null comes back when none matches,
     * including for a null argument, since equalsIgnoreCase(null) is false.
     */
    public static SearchEngine findByName(String name) {
        // The unchecked cast is needed because ENGINES is declared as a raw List.
        for (SearchEngine engine : (List<SearchEngine>) ENGINES) {
            if (engine.id.equalsIgnoreCase(name)) {
                return engine;
            }
        }
        return null;
    }

    /**
     * Passes 1 and null as the other two StatusLine arguments; entries that need different values
     * build StatusLine directly.
     */
    public static StatusLine suggestionSource(String value) {
        return new StatusLine(value, 1, null);
    }
}
