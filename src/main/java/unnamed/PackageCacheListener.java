/*
 * Package-event listener that keeps the launcher model's label cache in step with package
 * removals; added and changed events are ignored.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.text.TextUtils;

public final class PackageCacheListener implements LauncherAppsCallback2 {
    public final WindowHost controller;

    public PackageCacheListener(WindowHost controller) {
        this.controller = controller;
    }

    @Override
    public void onPackageRemoved(String packageName) {
        String prefix = ApkSigningBlockVerifier.extractBeforeSlash(packageName);
        // A null or empty prefix from extractBeforeSlash leaves the cache unchanged.
        if (!TextUtils.isEmpty(prefix)) {
            // The controller must also be the launcher activity, or this cast throws.
            BaseLauncherActivity owner = ((BaseLauncherActivity) controller);
            ((AppDataCache) owner.getLauncherModel().data).labelCache.entries.remove(prefix);
        }
    }

    @Override
    public void onPackageChanged(LauncherActivityInfo info) {

    }

    @Override
    public void onPackageAdded(LauncherActivityInfo info) {

    }
}
