package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The packages whose icons were handed out with a callback waiting for a later load (IconLoader).
 */
public final class IconUsageTracker {
    public static final Set<String> trackedPackages = ConcurrentHashMap.newKeySet();

    public static void track(AppInfo item) {
        String packageName = item.getPackageName();
        if (packageName != null) {
            trackedPackages.add(packageName);
        }
    }
}
