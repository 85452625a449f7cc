package unnamed;

import android.util.Log;

/** Reports a state that should not happen, as a warning in the log. */
public final class DebugReporter {
    private static final String TAG = "DebugReporter";

    private DebugReporter() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
