package unnamed;

/**
 * Stored search settings: which sources the drawer search uses and in what order, each a
 * comma-separated list; empty means the defaults.
 */
public final class SPContainers {
    public final CachedResourceValue searchSources = new CachedResourceValue("", "search_sources");
    public final CachedResourceValue searchOrder = new CachedResourceValue("", "search_order");
}
