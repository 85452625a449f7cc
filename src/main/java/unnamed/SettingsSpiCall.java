package unnamed;

import org.json.JSONObject;

/**
 * Fetches crash-report settings for a request; null when there are none.
 */
public interface SettingsSpiCall {
    JSONObject invoke(SettingsRequest request);
}
