package unnamed;

import android.content.SharedPreferences;

import java.util.HashSet;

/**
 * Stand-in for the User Messaging Platform's record of the keys its form page wrote into the
 * app's preferences, kept in preferences of its own under "written_values".
 */
public final class ConsentWrittenValues {
    public final SharedPreferences preferences;
    public final HashSet<String> writtenKeys;

    public ConsentWrittenValues(SharedPreferences preferences) {
        this.preferences = preferences;
        this.writtenKeys = new HashSet<>(preferences.getStringSet("written_values", new HashSet<>()));
    }
}
