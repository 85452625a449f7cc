package unnamed;

import java.util.List;

/**
 * What the event store reports about itself: the time window, the dropped-event counts per log
 * source, the storage use and the app namespace. Read from log_event_dropped and encoded for upload.
 */
public final class DroppedEventsSummary {
    /** Number of per-source entries a summary starts with. */
    public static final int defaultCount = 0;

    public final MetricsState window;
    public final List logSourceMetrics;
    public final StorageMetricsSource storageMetrics;
    public final String appNamespace;

    public DroppedEventsSummary(MetricsState window, List logSourceMetrics, StorageMetricsSource storageMetrics,
            String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.storageMetrics = storageMetrics;
        this.appNamespace = appNamespace;
    }
}
