package unnamed;

/**
 * Storage use of the event store: its current size and the most it may take, in bytes.
 */
public final class StorageMetrics {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public StorageMetrics(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
