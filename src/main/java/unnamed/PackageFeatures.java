package unnamed;

import android.content.pm.PackageManager;

/** Device features as the package manager reports them. */
public abstract class PackageFeatures {
    public static boolean hasFingerprint(PackageManager packageManager) {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
