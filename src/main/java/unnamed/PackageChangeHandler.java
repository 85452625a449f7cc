package unnamed;

import android.content.pm.LauncherActivityInfo;

/**
 * Tells the launcher's home container, on the main thread, that app icons changed whenever the
 * app registry reports an app added, changed or removed (AppListManager's icon callback).
 */
public final class PackageChangeHandler implements LauncherAppsCallback2 {
    public final BaseActivity launcher;

    public PackageChangeHandler(BaseActivity launcher) {
        this.launcher = launcher;
    }

    private void notifyIconsChanged() {
        ThreadUtils.runOnMainThread(() -> {
            LauncherFragment container = ((BaseLauncherActivity) launcher).getWorkspace();
            if (container != null) {
                container.addDockItem(new LoadResult(-1, null));
            }
        });
    }

    @Override
    public void onAppInstalled(LauncherActivityInfo info) {
        notifyIconsChanged();
    }

    @Override
    public void onAppChanged(LauncherActivityInfo info) {
        notifyIconsChanged();
    }

    @Override
    public void onPackageRemoved(String packageName) {
        notifyIconsChanged();
    }

    @Override
    public void onPackageChanged(String packageName) {
        notifyIconsChanged();
    }
}
