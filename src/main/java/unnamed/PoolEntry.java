package unnamed;

/**
 * A pooled lookup key: once its lookup is done, offer() hands it back to the pool that made it,
 * which keeps a bounded number of them for reuse (AbstractBackend's queue, ObjectPool3).
 */
public interface PoolEntry {
    void offer();
}
