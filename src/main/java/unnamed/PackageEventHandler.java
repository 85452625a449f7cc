package unnamed;

import android.content.pm.LauncherActivityInfo;

/**
 * Base of the handlers that react to app package events for one service. Packages are named by
 * their app key (user, package and class, as ApkSigningBlockVerifier splits it).
 */
public abstract class PackageEventHandler {

    public PackageEventHandler() {
    }

    /** The service whose items this handler keeps up to date. */
    public abstract Class serviceClass();

    public abstract void onActivityAdded(LauncherActivityInfo info);

    public abstract void onActivityChanged(LauncherActivityInfo info);

    /** A package named by its app key was updated. */
    public abstract void onPackageUpdated(String appKey);

    /**
     * Reloads the items of the package named by appKey; with preview set the availability check
     * is skipped.
     */
    public abstract void reloadPackage(String appKey, boolean preview);
}
