package unnamed;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Whether the Firebase default app exists, so Crashlytics may be used (cached once known, as
 * CoreApplication and AnalyticsTracker check it), and the non-fatal reports that go to
 * Crashlytics. Without a default app a report is only logged.
 */
public final class CrashState {
    public static final String TAG = "CrashState";

    public static volatile boolean initialized;

    private CrashState() {
    }

    /** True once the default app exists; checked again on each call until it does. */
    public static boolean ensureInitialized() {
        if (!initialized) {
            try {
                AppInstance.getDefault();
                initialized = true;
            } catch (IllegalStateException e) {
                return false;
            }
        }
        return true;
    }

    /** Records a non-fatal error. */
    public static void report(Throwable error) {
        if (ensureInitialized()) {
            FirebaseCrashlytics.getInstance().recordException(error);
        } else {
            Log.w(TAG, error);
        }
    }

    /** Sets a key/value pair that goes with later crash reports. */
    public static void setKey(String key, String value) {
        if (ensureInitialized()) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        } else {
            Log.i(TAG, key + "=" + value);
        }
    }

    /** Adds a line to the crash log. */
    public static void record(String message) {
        if (ensureInitialized()) {
            FirebaseCrashlytics.getInstance().log(message);
        } else {
            Log.i(TAG, message);
        }
    }
}
