package unnamed;

import android.util.Log;

/** Part of the analytics stand-in: logs the measurement component's probes to logcat, with their time. */
public final class ProbeLogger {
    public static final String TAG = "MeasurementProbe";

    public final void logInfo(long elapsedRealtime, String message) {
        Log.i(TAG, elapsedRealtime + " " + message);
    }

    public final void logWarning(long elapsedRealtime, String message) {
        Log.w(TAG, elapsedRealtime + " " + message);
    }
}
