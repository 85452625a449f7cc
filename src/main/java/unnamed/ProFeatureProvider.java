package unnamed;

/**
 * The pro-feature entry that DnaLauncherApp registers in CacheRegistry under "pro_feature". No
 * file reads the entry, so it holds no state and answers no question yet.
 */
public final class ProFeatureProvider {

    public ProFeatureProvider() {
    }
}
