package unnamed;

/**
 * What ObfuscatedTaskRunner 24 reads off its holder: the app cache it loads, the cached
 * single-entry repair version, and the bridge told once the label sync is done.
 */
public final class DragHandle {
    public AppCache cache;
    public CachedResourceValue cached;
    public AppBridge bridge;
}
