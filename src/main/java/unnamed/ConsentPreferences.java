package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored consent state: the last consent status and privacy options requirement.
 */
public final class ConsentPreferences {
    public final SharedPreferences prefs;

    public ConsentPreferences(Context context) {
        this.prefs = context.getSharedPreferences("__GOOGLE_FUNDING_CHOICE_SDK_INTERNAL__", Context.MODE_PRIVATE);
    }

    public final int getConsentStatus() {
        return prefs.getInt("consent_status", 0);
    }

    public final String getPrivacyOptionsRequirementStatus() {
        return prefs.getString("privacy_options_requirement_status", "UNKNOWN");
    }
}
