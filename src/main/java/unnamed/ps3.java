package unnamed;

import android.content.pm.PackageManager;

/** Whether the device has fingerprint hardware. */
public final class ps3 {
    public static boolean a(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
