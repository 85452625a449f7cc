package unnamed;

/**
 * A theme the registry (ThemeRegistry.themes) knows for a pro feature key; RevenueActivity shows
 * a ThemeFragment for a feature that has one. No member of it is read.
 */
public final class ThemeDefinition {
}
