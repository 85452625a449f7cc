package unnamed;

/**
 * What ObfuscatedTaskRunner 24 reads off its holder: the app cache it loads, the cached
 * single-entry repair version, and the bridge told once the label sync is done.
 */
public final class DragHandle {
    public AppCache cache;
    public CachedResourceValue cached;
    public AppBridge bridge;
    /** Where a full reload (ObfuscatedTaskRunner 25) publishes its progress, in percent. */
    public final MutableValue progressSource = new MutableValue(0);
    /** TRUE once a full reload has handed its app list out. */
    public final MutableValue loadedState = new MutableValue(Boolean.FALSE);
}
