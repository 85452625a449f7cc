package unnamed;

/**
 * A cache entry kind that AppComponents registers in its keyed cache by class.
 */
public final class NamedEntry extends CacheEntry {
}
