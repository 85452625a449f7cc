package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

// Stand-in for Firebase Instance ID's package metadata: the Play services version and this app's
// version, read from the package manager (versions stay unset until first read).
public final class PackageMetadata {
    public final Context context;
    public int gmsVersionCode;
    public Object appVersionCode;
    public Object appVersionName;

    public PackageMetadata(Context context) {
        this.context = context;
    }

    /** The package's info, or null when it is not installed. */
    public PackageInfo getPackageInfo(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public synchronized String getAppVersionCode() {
        if (appVersionCode == null) {
            loadAppVersionInfo();
        }
        return (String) appVersionCode;
    }

    public synchronized void loadAppVersionInfo() {
        PackageInfo info = getPackageInfo(context.getPackageName());
        if (info != null) {
            appVersionCode = Integer.toString(info.versionCode);
            appVersionName = info.versionName;
        }
    }
}
