package unnamed;

/**
 * What a KeyedCache is kept for. The only cache this version builds (AppComponents' app-wide
 * one) has none, and nothing here reads a host back, so the type has no members.
 */
public final class CacheHost {
}
