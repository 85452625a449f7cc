package trace;

import android.os.SystemClock;

import com.lanravik.core.utils.Logger;

/** Logs the steps of the start-up and data loading with the time since the first step. */
public final class TraceLogger {
    private static final TraceLogger INSTANCE = new TraceLogger();
    private static final String TAG = "LAUNCH_TRACE";

    private long startTime = -1;

    public static TraceLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void trace(String step) {
        long now = SystemClock.elapsedRealtime();
        if (startTime < 0) {
            startTime = now;
        }
        Logger.debug(TAG, "+" + (now - startTime) + "ms " + step);
    }

    /** Logs the total time since the first step and starts the count afresh for the next run. */
    public synchronized void finish() {
        if (startTime >= 0) {
            Logger.debug(TAG, "finished after " + (SystemClock.elapsedRealtime() - startTime) + "ms");
        }
        startTime = -1;
    }
}
