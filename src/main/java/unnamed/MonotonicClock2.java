package unnamed;

import android.os.SystemClock;

public abstract class MonotonicClock2 {

    /**
     * Chosen once when the class loads and never changed afterwards.
     */
    public static final FeatureFlags CLOCK;

    // Probes elapsedRealtimeNanos once and falls back to the millisecond clock if it is unavailable.
    static {
        SystemClockSource clock;
        try {
            SystemClock.elapsedRealtimeNanos();
            clock = new SystemClockSource(0);
        } catch (Throwable e) {
            SystemClock.elapsedRealtime();
            clock = new SystemClockSource(1);
        }
        CLOCK = clock;
    }
}
