package unnamed;

import android.content.pm.LauncherActivityInfo;

/**
 * Has the launcher redraw its items when an app is added, changed or removed.
 */
public final class PackageCallback implements AppListener {
    public final BaseActivity launcher;

    public PackageCallback(BaseActivity launcher) {
        this.launcher = launcher;
    }

    public void refresh() {
        if (launcher instanceof BaseLauncherActivity) {
            ThreadUtils.runOnMain(((BaseLauncherActivity) launcher)::refreshLauncher);
        }
    }

    @Override
    public void onAppInfo(LauncherActivityInfo info) {
        refresh();
    }

    @Override
    public void onAppPackage(LauncherActivityInfo info) {
        refresh();
    }

    @Override
    public void onAppRemoved(String packageName) {
        refresh();
    }
}
