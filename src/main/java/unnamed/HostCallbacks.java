/*
 * Listens to app events for a host context but acts only on removals, where it drops the badge
 * count of the removed app. The app-info and app-package callbacks do nothing.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.text.TextUtils;

public final class HostCallbacks implements AppListener {
    public final ComponentContext host;

    public HostCallbacks(ComponentContext componentContext) {
        this.host = componentContext;
    }

    @Override
    public final void onAppInfo(LauncherActivityInfo launcherActivityInfo) {
    }

    @Override
    public final void onAppPackage(LauncherActivityInfo launcherActivityInfo) {
    }

    @Override
    public final void onAppRemoved(String str) {
        // Badges are keyed by what extractBeforeSlash returns, and an empty result leaves them
        // untouched.
        String extractBeforeSlash = CliSetupUtils.extractBeforeSlash(str);
        if (!TextUtils.isEmpty(extractBeforeSlash)) {
            ((NotificationListener) ((BaseLauncherActivity) this.host).getLauncherModel().notifications).badges.counts.remove(extractBeforeSlash);
        }
    }
}
