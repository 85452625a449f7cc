package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Package facts an Instance ID request carries: the Play services version code (0 until found) and
 * this app's version code and name, read once from the package manager.
 */
public final class PackageMetadata {
    public final Context context;
    public int gmsVersionCode;
    public String appVersionCode;
    public String appVersionName;

    public PackageMetadata(Context context) {
        this.context = context;
    }

    /** The package's info, or null when it is not installed. */
    public PackageInfo getPackageInfo(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("FirebaseInstanceId", "Failed to find package " + e);
            return null;
        }
    }

    public synchronized String getAppVersionCode() {
        if (appVersionCode == null) {
            loadAppVersionInfo();
        }
        return appVersionCode;
    }

    public synchronized void loadAppVersionInfo() {
        PackageInfo info = getPackageInfo(context.getPackageName());
        if (info != null) {
            appVersionCode = Integer.toString(info.versionCode);
            appVersionName = info.versionName;
        }
    }
}
