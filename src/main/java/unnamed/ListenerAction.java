/*
 * Replays one launcher-apps event onto a LauncherAppsCallback2, with kind choosing the callback: 0
 * activity added, 1 package removed, 2 activity updated, 3 package changed.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;

import java.util.function.Consumer;

public final class ListenerAction implements Consumer<LauncherAppsCallback2> {
    public final int kind;
    public final LauncherActivityInfo info;
    public final String packageName;
    public final boolean exported;

    /**
     * Only the fields the kind uses matter: info for kinds 0 and 2, packageName for 1 and 3,
     * exported only for 1.
     */
    public ListenerAction(int type, LauncherActivityInfo info, String packageName, boolean exported) {
        this.kind = type;
        this.info = info;
        this.packageName = packageName;
        this.exported = exported;
    }

    @Override
    public final void accept(LauncherAppsCallback2 c) {
        if (kind == 2) {
            c.onActivityUpdated(info);
        } else if (kind == 0) {
            c.onActivityAdded(info);
        } else if (kind == 1) {
            c.onPackageRemoved(packageName, exported);
        } else if (kind == 3) {
            c.onPackageChanged(packageName);
        } else {
            // Any other kind is reported rather than dispatched.
            ViewHelper.reportIssue("hasn't been implement. " + kind);
        }
    }
}
