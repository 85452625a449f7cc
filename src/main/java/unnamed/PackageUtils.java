package unnamed;

import android.content.pm.PackageManager;

/** Whether the device has fingerprint hardware. */
public final class PackageUtils {
    public static boolean hasSystemFeatureFingerprint(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
