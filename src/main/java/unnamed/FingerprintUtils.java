/*
 * Reports whether PackageManager lists the fingerprint hardware system feature on the device.
 */
package unnamed;

import android.content.pm.PackageManager;

public abstract class FingerprintUtils {
    public static boolean hasFingerprintFeature(PackageManager packageManager) {
        return packageManager.hasSystemFeature("android.hardware.fingerprint");
    }
}
