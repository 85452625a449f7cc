package unnamed;

import java.util.HashSet;

/**
 * Decides which apps the launcher lists. An app label is accepted when it is enabled and not
 * excluded, hidden or not (the hidden-apps page lists hidden ones); pinnedClasses and
 * excludedPackages hold the configured components and packages.
 * isEnabled tells whether a numbered filter feature is switched on.
 */
public final class AppFilter {
    public static final AppFilter instance = new AppFilter();
    /** One bit per filter feature; all start switched on. */
    public static volatile int enabledFeatures = -1;

    public final HashSet<String> pinnedClasses = new HashSet<>();
    public final HashSet<String> excludedPackages = new HashSet<>();

    public static boolean isEnabled(int feature) {
        return (enabledFeatures & (1 << feature)) != 0;
    }

    public static void setEnabled(int feature, boolean enabled) {
        enabledFeatures = enabled ? enabledFeatures | (1 << feature) : enabledFeatures & ~(1 << feature);
    }

    public boolean accepts(LauncherAppItem label) {
        return label != null && label.enabled
                && (label.pkg == null || !excludedPackages.contains(label.pkg));
    }

    /** A hidden-apps list item is allowed unless its package is excluded. */
    public boolean isAllowed(AdItem item) {
        return item != null && (item.packageName == null || !excludedPackages.contains(item.packageName));
    }

}
