package unnamed;

import android.content.SharedPreferences;

/** Something that keeps its values in one SharedPreferences file. */
public interface PreferencesOwner {
    SharedPreferences getPreferences();
}
