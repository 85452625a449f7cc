package unnamed;

/**
 * The type of ResourceHolder.sharedCache, a static slot that nothing in this version fills or reads.
 */
public final class InstanceCache {
}
