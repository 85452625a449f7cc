package unnamed;

/**
 * One string preference: PREFS_KEY names it in the preferences map, and persist keeps the value
 * last written together with the preferences it was written into.
 */
public final class PrefsDao {
    public static final PreferenceKey PREFS_KEY = new PreferenceKey("prefs_key");
    public MutablePreferences preferences;
    public String value;

    public final void persist(MutablePreferences preferences, String value) {
        this.preferences = preferences;
        this.value = value;
    }
}
