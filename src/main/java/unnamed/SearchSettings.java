package unnamed;

/**
 * The search page's switches: contacts in search results, web search suggestions, and showing
 * the keyboard when search opens. Held by the service container.
 */
public final class SearchSettings {
    public static final String KEY_CONTACTS_SEARCH = "search_contacts_enabled";
    public static final String KEY_SUGGESTIONS = "search_suggestions_enabled";
    public static final String KEY_AUTO_SHOW_KEYBOARD = "search_auto_show_keyboard";

    public final CachedResourceValue contactsSearch = new CachedResourceValue(Boolean.FALSE, KEY_CONTACTS_SEARCH);
    public final CachedResourceValue googleSuggestions = new CachedResourceValue(Boolean.TRUE, KEY_SUGGESTIONS);
    public final CachedResourceValue autoShowKeyboard = new CachedResourceValue(Boolean.TRUE, KEY_AUTO_SHOW_KEYBOARD);
}
