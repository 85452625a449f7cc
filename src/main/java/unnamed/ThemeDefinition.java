package unnamed;

/**
 * Another name for the pro-feature entry (ProFeatureProvider, which RevenueActivity reads from
 * CacheRegistry.entries); nothing uses it.
 */
public final class ThemeDefinition {
}
