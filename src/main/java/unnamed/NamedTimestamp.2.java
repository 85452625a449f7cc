package unnamed;

import android.os.SystemClock;

public final class NamedTimestamp {
    public final String name;
    public final long timestamp;

    public NamedTimestamp(ServiceContext serviceContext, String name) {
        this.name = name;
        ((ClientBuilder) serviceContext.getBuilder()).getClass();
        // elapsedRealtime is monotonic and ignores wall-clock changes.
        this.timestamp = SystemClock.elapsedRealtime();
    }
}
