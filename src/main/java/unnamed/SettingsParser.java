/*
 * Turns a settings JSON object into Settings using a CurrentTimeProvider; malformed input surfaces
 * as JSONException.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    Settings parseSettings(CurrentTimeProvider currentTimeProvider, JSONObject json) throws JSONException;
}
