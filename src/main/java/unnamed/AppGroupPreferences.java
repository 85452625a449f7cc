package unnamed;

import android.content.SharedPreferences;
import java.util.Collections;
import java.util.Set;

/** Two stored groups of package names, each a string set under its own preference key. */
public final class AppGroupPreferences {
    public final SharedPreferences prefs;
    public final String primaryKey;
    public final String secondaryKey;

    public AppGroupPreferences(SharedPreferences prefs, String primaryKey, String secondaryKey) {
        this.prefs = prefs;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }

    public boolean isInPrimary(String packageName) {
        return contains(primaryKey, packageName);
    }

    public boolean isInSecondary(String packageName) {
        return contains(secondaryKey, packageName);
    }

    private boolean contains(String key, String packageName) {
        Set<String> set = prefs.getStringSet(key, Collections.<String>emptySet());
        return set != null && set.contains(packageName);
    }
}
