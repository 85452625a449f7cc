package unnamed;

import android.content.pm.LauncherActivityInfo;

/**
 * Told when an app's activity was added, when it changed, and when an app was removed.
 */
public interface AppListener {
    void onAppInfo(LauncherActivityInfo info);

    void onAppPackage(LauncherActivityInfo info);

    void onAppRemoved(String packageName);

    /** A package changed (PrivateSpaceBurstController and SearchBarWidget filter it through ContentUtils.isPackageAllowed). */
    default void onPackageChanged(String packageName) {
    }
}
