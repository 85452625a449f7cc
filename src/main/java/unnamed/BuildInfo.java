package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version and the store channel it was installed from.
 */
public final class BuildInfo {
    public final String versionName;
    public final int versionCode;
    public final String channel;

    public BuildInfo(String versionName, int versionCode, String channel) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.channel = channel;
    }

    public static BuildInfo get() {
        Context context = CoreApplication.instance;
        String versionName = "";
        int versionCode = 0;
        String channel = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = (int) info.getLongVersionCode();
            String installer = pm.getInstallerPackageName(context.getPackageName());
            channel = installer == null ? "" : installer;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // Keeps the empty values.
        }
        return new BuildInfo(versionName, versionCode, channel);
    }
}
