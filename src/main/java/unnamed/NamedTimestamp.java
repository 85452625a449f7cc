/*
 * Pairs a name with a time, either given or read from SystemClock.elapsedRealtime().
 */
package unnamed;

import android.os.SystemClock;

public final class NamedTimestamp {
    public final long timestamp;
    public final String name;

    public NamedTimestamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public NamedTimestamp(ServiceContext serviceContext, String name) {
        this.name = name;
        // getClass only throws if the clock is null; the time itself comes from SystemClock.
        serviceContext.getClock().getClass();
        this.timestamp = SystemClock.elapsedRealtime();
    }
}
