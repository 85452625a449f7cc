/*
 * Thin wrappers for newer platform calls: the SDK extension version for level 30, a haptic
 * primitive at scale 0.618, and historical process exit reasons.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.VibrationEffect;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SdkCompat {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(
                30
        );
    }

    public static VibrationEffect.Composition addScaledPrimitive(VibrationEffect.Composition composition) {
        return composition.addPrimitive(
                7,
                618f / 1000f
        );
    }

    /**
     * A null package, pid 0 and maxNum 0 ask for all recorded exits of the calling package.
     */
    public static List getProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(
                null,
                0,
                0
        );
    }
}
