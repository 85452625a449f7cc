package unnamed;

/**
 * The search page's switches: contacts in search results, web search suggestions, and showing
 * the keyboard when search opens, plus the contacts prompt's state that the contacts permission
 * flow reads (ThemeUtils2). Held by the service container.
 */
public final class SearchSettings {
    public static final String KEY_CONTACTS_SEARCH = "search_contacts_enabled";
    public static final String KEY_SUGGESTIONS = "search_suggestions_enabled";
    public static final String KEY_AUTO_SHOW_KEYBOARD = "search_auto_show_keyboard";

    public final CachedResourceValue contactsSearch = new CachedResourceValue(Boolean.FALSE, KEY_CONTACTS_SEARCH);
    public final CachedResourceValue googleSuggestions = new CachedResourceValue(Boolean.TRUE, KEY_SUGGESTIONS);
    public final CachedResourceValue autoShowKeyboard = new CachedResourceValue(Boolean.TRUE, KEY_AUTO_SHOW_KEYBOARD);
    public static final String KEY_CONTACTS_PROMPT_DISMISSED = "search_contacts_prompt_dismissed";

    /** Set when the user has turned down the contacts prompt; the search page stops offering it. */
    public final CachedResourceValue searchPref = new CachedResourceValue(Boolean.FALSE, KEY_CONTACTS_PROMPT_DISMISSED);

    /** Re-reads the contacts items from the store after a permission outcome changed them. */
    public final void refresh() {
        contactsSearch.reloadValue();
        searchPref.reloadValue();
    }
}
