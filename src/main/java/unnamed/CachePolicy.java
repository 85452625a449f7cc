package unnamed;

/**
 * Cache behavior.
 */
public enum CachePolicy {
  /**
   * Ordinals follow declaration order; reordering changes ordinal() and compareTo results.
   */
  USE_CACHE,

  SKIP_CACHE_LOOKUP,

  /**
   * Use cached data regardless of cache expiration.
   */
  IGNORE_CACHE_EXPIRATION
}
