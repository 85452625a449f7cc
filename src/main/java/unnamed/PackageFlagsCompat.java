package unnamed;

import android.content.pm.PackageManager;

/**
 * The flag objects that the API 33 PackageManager queries take, kept in their own class so that
 * older versions never load them.
 */
public abstract class PackageFlagsCompat {
    /** MATCH_DEFAULT_ONLY, the flag the pre-33 query of WidgetCatalog passes as 65536. */
    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }
}
