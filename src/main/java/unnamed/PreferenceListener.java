package unnamed;

import java.util.LinkedHashSet;

/** Told which preference keys changed, in the order they changed. */
public interface PreferenceListener {
    void onPreferencesChanged(LinkedHashSet<String> keys);
}
