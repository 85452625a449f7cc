package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Where the versions of a loadable module come from: the copy bundled with this app (local) and
 * the copy an installed provider package offers (remote). 0 means no such copy. The static
 * lookups are the default sources.
 */
public interface ModuleVersions {
    /** Meta-data key prefix under which a package declares the version of a module it holds. */
    String VERSION_KEY_PREFIX = "module_version.";

    int getLocalVersion(Context context, String moduleId);

    /** noLocalCopy is true when no local version was found, so any remote copy will do. */
    int getRemoteVersion(Context context, String moduleId, boolean noLocalCopy);

    /** The version this app declares for the module in its manifest meta-data, or 0. */
    static int getVersion(Context context, String moduleId) {
        if (context == null || moduleId == null) {
            return 0;
        }
        ApplicationInfo info = context.getApplicationInfo();
        Bundle metaData = info != null ? info.metaData : null;
        if (metaData == null) {
            try {
                metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
        return metaData != null ? Math.max(0, metaData.getInt(VERSION_KEY_PREFIX + moduleId, 0)) : 0;
    }

    /**
     * The version of the module's provider package, when one named by the module id is
     * installed: its declared module version, else its own version code. 0 when absent.
     */
    static int queryVersion(Context context, String moduleId, boolean noLocalCopy) {
        if (context == null || moduleId == null || moduleId.isEmpty()) {
            return 0;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkg = pm.getPackageInfo(moduleId, PackageManager.GET_META_DATA);
            ApplicationInfo app = pkg.applicationInfo;
            if (app == null || !app.enabled) {
                return 0;
            }
            Bundle metaData = app.metaData;
            int declared = metaData != null ? metaData.getInt(VERSION_KEY_PREFIX + moduleId, 0) : 0;
            if (declared > 0) {
                return declared;
            }
            long code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pkg.getLongVersionCode() : pkg.versionCode;
            return (int) Math.min(Integer.MAX_VALUE, Math.max(0L, code));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
