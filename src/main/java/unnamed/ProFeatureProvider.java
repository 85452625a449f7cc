package unnamed;

/**
 * The pro-feature entry that DnaLauncherApp registers in CacheRegistry under "pro_feature":
 * RevenueActivity shows its ThemeFragment for a key that has an entry. It holds no state.
 */
public final class ProFeatureProvider {

    public ProFeatureProvider() {
    }
}
