package unnamed;

import android.os.UserHandle;
import android.text.TextUtils;

/**
 * The package-change processor for a package that went away (LauncherCallback's
 * onPackageRemoved) or for a cached launch target whose activity vanished (AppUpdatedProcessor,
 * which knows the user by the serial number in the app key). It drops the package's cached targets
 * of that user through AppCache.removePackage, which takes in whatever LauncherApps still lists
 * for the package and tells the listeners when nothing is left.
 */
public final class PackageRemovedTask extends SqliteConnectionBase {
    /** Whether the whole package was removed (true from onPackageRemoved). */
    public final boolean packageRemoved;

    public PackageRemovedTask(AppCache cache, String packageName, UserHandle user, boolean packageRemoved) {
        super(cache, packageName, user);
        this.packageRemoved = packageRemoved;
    }

    public PackageRemovedTask(AppCache cache, String packageName, long userSerial) {
        super(cache, packageName, UserSerials.instance.getUserForSerial(userSerial));
        this.packageRemoved = false;
    }

    /** An empty package name changes nothing. */
    @Override
    public final void onAppUpdate2(UpdateCallback callback) {
        String packageName = (String) this.packageName;
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        ((AppCache) this.owner).removePackage(packageName, (UserHandle) this.user);
    }
}
