package unnamed;

import android.os.Bundle;

/** One analytics event as the measurement service logs it: name, parameters, origin and times. */
public final class MeasurementEvent {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;
    public final long elapsedRealtime;

    public MeasurementEvent(String name, Bundle params, String origin, long timestamp, long elapsedRealtime) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
        this.elapsedRealtime = elapsedRealtime;
    }
}
