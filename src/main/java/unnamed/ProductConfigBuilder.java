package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable settings that an AppConfig is built from. AppConfig checks them and copies them.
 */
public final class ProductConfigBuilder {
    public int versionCode;
    public String versionName;
    public String subsProductId = "";
    public String inAppProductId = "";
    public Configuration2 adCatalog = Configuration2.defaults;
    public boolean analyticsEnabled;
    public EntitlementProvider entitlementProvider;
    /**
     * The launcher style plugins, HomeScreenCallbacks, in the order they are offered.
     */
    public List modules = new ArrayList();
    public PreferencesSerializer modeVariantPreset;
    public ClientBuilder policy;
    public Class launcherActivityClass;
    public FeatureGuidePreviewFactory featureGuidePreviewFactory;
}
