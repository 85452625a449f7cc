package unnamed;

/**
 * The store-wide part of a metrics report; it holds the storage metrics.
 */
public final class StorageMetricsSource {
    public final StorageMetrics storageMetrics;

    public StorageMetricsSource(StorageMetrics storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
