package unnamed;

/**
 * The twilight state a location-based night check (TaggedHolder5 kind 14) keeps between its
 * lookups.
 */
public final class LocationCache {
}
