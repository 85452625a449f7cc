package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

/**
 * Part of the analytics stand-in: the measurement component's persisted settings, kept in the
 * app's own preferences file. sampledErrors is the error sampling log (null until one is made);
 * reads and writes belong on the worker thread, never the main one.
 */
public final class PersistedConfig {
    public static final String PREFS_NAME = "measurement_prefs";

    public final ComponentContext2 component;
    public boolean initialized;
    public SampledErrorLog sampledErrors;
    private SharedPreferences preferences;

    public PersistedConfig(ComponentContext2 component) {
        this.component = component;
    }

    public final void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = component.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            initialized = true;
        }
        return preferences;
    }
}
