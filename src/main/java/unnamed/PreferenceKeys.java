/*
 * Pairs a SharedPreferences instance with a set of keys, both fixed at construction.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceKeys {
    public final SharedPreferences prefs;
    public final Set keys;

    public PreferenceKeys(SharedPreferences prefs, Set keys) {
        this.prefs = prefs;
        this.keys = keys;
    }
}
