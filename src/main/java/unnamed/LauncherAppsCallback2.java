package unnamed;

import android.content.pm.LauncherActivityInfo;

/**
 * Hears the launcher-apps events that ListenerAction replays: an activity added or updated, a
 * package removed or changed. The listeners name their hooks differently (onPackageAdded,
 * onAppInstalled, onPackageChanged, onAppChanged, onActivityChanged, onPackageRemoved(String)):
 * each event hook hands on to those names, so every listener hears it under the name it overrides.
 */
public interface LauncherAppsCallback2 {
    default void onActivityAdded(LauncherActivityInfo info) {
        onPackageAdded(info);
    }

    default void onPackageAdded(LauncherActivityInfo info) {
        onAppInstalled(info);
    }

    default void onAppInstalled(LauncherActivityInfo info) {
    }

    default void onActivityChanged(LauncherActivityInfo info) {
        onActivityUpdated(info);
    }

    default void onActivityUpdated(LauncherActivityInfo info) {
        onPackageChanged(info);
    }

    default void onPackageChanged(LauncherActivityInfo info) {
        onAppChanged(info);
    }

    default void onAppChanged(LauncherActivityInfo info) {
    }

    default void onPackageRemoved(String packageName, boolean exported) {
        onPackageRemoved(packageName);
    }

    default void onPackageRemoved(String packageName) {
    }

    default void onPackageChanged(String packageName) {
    }
}
