package unnamed;

/**
 * What a KeyedCache is kept for. The only cache this version builds (AppComponents' app-wide
 * one) has none. cache is the icon loader whose current requests DrawableUpdater checks.
 */
public final class CacheHost {
    public IconLoader cache;
}
