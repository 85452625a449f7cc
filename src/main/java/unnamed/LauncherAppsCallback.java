/*
 * Forwards a LauncherActivityInfo result to AppComponents2.handleActivityInfo, with a code chosen
 * by the type given at construction.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;

public final class LauncherAppsCallback implements ObjectCallback {
    public final int type;
    public final AppComponents2 owner;

    public LauncherAppsCallback(AppComponents2 appComponents2, int i) {
        this.type = i;
        this.owner = appComponents2;
    }

    @Override
    public final void onResult(Object obj) {
        // Type 0 passes code 0, and any other type passes code 2. For example, type 1 and type 5
        // both pass 2.
        switch (this.type) {
            case 0:
                AppComponents2.handleActivityInfo(this.owner, 0, (LauncherActivityInfo) obj, null);
                return;
            default:
                AppComponents2.handleActivityInfo(this.owner, 2, (LauncherActivityInfo) obj, null);
                return;
        }
    }
}
