package unnamed;

import java.util.List;

/** One batch of timed API calls handed to the telemetry client. */
public final class TelemetryData {
    public final int batchVersion;
    public final List invocations;

    public TelemetryData(int batchVersion, List invocations) {
        this.batchVersion = batchVersion;
        this.invocations = invocations;
    }
}
