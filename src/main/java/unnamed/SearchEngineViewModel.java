package unnamed;

/**
 * The search settings: the selected engine and the user's custom engines (a JSON list), and the
 * switches of the search page - web suggestions (with the one-time opt-in prompt), web results,
 * contacts, shortcuts, the search widget, history and the keyboard on open. Held by the service
 * registry; one store entry per item, each also reachable under the other names its users read.
 */
public final class SearchEngineViewModel {
    public static final String KEY_ENGINE = "search_engine";
    public static final String KEY_CUSTOM_ENGINES = "search_custom_engines";
    public static final String KEY_SUGGESTIONS = SearchSettings.KEY_SUGGESTIONS;
    public static final String KEY_SUGGESTIONS_PROMPT = "search_suggestions_prompt_shown";
    public static final String KEY_WEB_RESULTS = "search_web_results_enabled";
    public static final String KEY_CONTACTS = SearchSettings.KEY_CONTACTS_SEARCH;
    public static final String KEY_SHORTCUTS = "search_shortcuts_enabled";
    public static final String KEY_WIDGET = "search_widget_enabled";
    public static final String KEY_HISTORY = "search_history_enabled";
    public static final String KEY_AUTO_SHOW_KEYBOARD = SearchSettings.KEY_AUTO_SHOW_KEYBOARD;

    /** Id of the selected engine, a built-in id or a custom engine's "c_..." id. */
    public final CachedResourceValue selectedEngine = new CachedResourceValue("google", KEY_ENGINE);
    /** The custom engines as CustomEntries JSON. */
    public final CachedResourceValue customEngines = new CachedResourceValue("[]", KEY_CUSTOM_ENGINES);
    public final CachedResourceValue suggestionsEnabled = new CachedResourceValue(Boolean.TRUE, KEY_SUGGESTIONS);
    /** Set once the suggestions opt-in dialog has been shown. */
    public final CachedResourceValue promptShown = new CachedResourceValue(Boolean.FALSE, KEY_SUGGESTIONS_PROMPT);
    public final CachedResourceValue webResults = new CachedResourceValue(Boolean.TRUE, KEY_WEB_RESULTS);
    public final CachedResourceValue contactsEnabled = new CachedResourceValue(Boolean.FALSE, KEY_CONTACTS);
    public final CachedResourceValue shortcutsEnabled = new CachedResourceValue(Boolean.TRUE, KEY_SHORTCUTS);
    public final CachedResourceValue widgetEnabled = new CachedResourceValue(Boolean.TRUE, KEY_WIDGET);
    public final CachedResourceValue history = new CachedResourceValue(Boolean.TRUE, KEY_HISTORY);
    public final CachedResourceValue autoShowKeyboard = new CachedResourceValue(Boolean.TRUE, KEY_AUTO_SHOW_KEYBOARD);

    public SearchEngineViewModel() {
    }

    /**
     * Called when the contacts-search card is dismissed: contacts search goes back to its default
     * (off), so the card that offers it is not shown again.
     */
    public final void reset() {
        this.contactsEnabled.setValue(Boolean.FALSE);
    }
}
