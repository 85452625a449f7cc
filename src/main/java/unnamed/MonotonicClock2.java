package unnamed;

import android.os.SystemClock;

public abstract class MonotonicClock2 {

    /**
     * Chosen once when the class loads and never changed afterwards.
     */
    public static final TimeSource CLOCK;

    // Probes elapsedRealtimeNanos once and falls back to the millisecond clock if it is unavailable.
    static {
        TimeSource clock;
        try {
            SystemClock.elapsedRealtimeNanos();
            clock = new ElapsedRealtimeClock(0);
        } catch (Throwable e) {
            SystemClock.elapsedRealtime();
            clock = new ElapsedRealtimeClock(1);
        }
        CLOCK = clock;
    }
}
