package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The measurement component's stored values: the app instance id last read from the service and
 * the consent given for each consent kind (granted until it is set otherwise).
 */
public final class MeasurementPrefs {
    public final SharedPreferences prefs;
    public final StoredString appInstanceId;

    public MeasurementPrefs(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        this.appInstanceId = new StoredString("app_instance_id");
    }

    public Consent getConsent() {
        return new Consent();
    }

    /** One string kept under its key; null removes it. */
    public final class StoredString {
        public final String key;

        StoredString(String key) {
            this.key = key;
        }

        public String get() {
            return prefs.getString(key, null);
        }

        public void put(String value) {
            if (value == null) {
                prefs.edit().remove(key).apply();
            } else {
                prefs.edit().putString(key, value).apply();
            }
        }
    }

    /** The consent as stored when it was read. */
    public final class Consent {
        public boolean isGranted(ConsentKind kind) {
            return prefs.getBoolean("consent_" + kind.name(), true);
        }
    }
}
