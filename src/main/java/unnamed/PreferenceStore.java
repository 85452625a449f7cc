/*
 * Wraps SharedPreferences with a set of keys and reads values by a key's string name.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceStore {
    public final Set keys;
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences, Set keys) {
        // Rejects null preferences with a NullPointerException at construction.
        preferences.getClass();
        this.preferences = preferences;
        this.keys = keys;
    }

    /** The stored value under the key's name, or null. */
    public Object getValue(StringKey key) {
        return this.preferences.getAll().get(key.value);
    }
}
