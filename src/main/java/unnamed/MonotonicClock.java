package unnamed;

import android.os.SystemClock;

public abstract class MonotonicClock {

    /** The clock to use for getting the current time. */
    public static final TimeSource CLOCK;

    static {
        // Probes elapsedRealtimeNanos. If the call throws, the millisecond elapsedRealtime
        // implementation is used instead.
        TimeSource clockImpl;
        try {
            SystemClock.elapsedRealtimeNanos();
            clockImpl = new ElapsedRealtimeClock(0);
        } catch (Throwable e) {
            // Fall back when elapsedRealtimeNanos cannot be called.
            SystemClock.elapsedRealtime();
            clockImpl = new ElapsedRealtimeClock(1);
        }
        CLOCK = clockImpl;
    }
}
