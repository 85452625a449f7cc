/*
 * Receives a LauncherActivityInfo and hands it to AppCache.handlePackageEvent for the owning
 * cache. It uses event code 2 when type is 0 and code 0 for every other type.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;

public final class LauncherCallback2 implements ItemConsumer {
    public final int type;
    public final AppCache owner;

    public LauncherCallback2(AppCache appCache, int i) {
        this.type = i;
        this.owner = appCache;
    }

    @Override // unnamed.ItemConsumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                AppCache.handlePackageEvent(this.owner, 2, (LauncherActivityInfo) obj, null);
                return;
            default:
                AppCache.handlePackageEvent(this.owner, 0, (LauncherActivityInfo) obj, null);
                return;
        }
    }
}
