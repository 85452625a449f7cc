package unnamed;

import android.os.Bundle;

/** An event as the measurement store keeps it: origin, app, name, times, index and parameters. */
public final class StoredEvent {
    public final ComponentContext2 context;
    public final String origin;
    public final String appId;
    public final String name;
    public final long timestamp;
    public final long previousTimestamp;
    public final long index;
    public final Bundle params;

    public StoredEvent(ComponentContext2 context, String origin, String appId, String name, long timestamp,
                       long previousTimestamp, long index, Bundle params) {
        this.context = context;
        this.origin = origin;
        this.appId = appId;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.index = index;
        this.params = params;
    }
}
