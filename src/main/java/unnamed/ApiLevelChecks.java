/*
 * Reads once, at class load, whether the device runs Android P or newer.
 */
package unnamed;

import android.os.Build;

public abstract class ApiLevelChecks {
    public static final boolean isApi28OrLater;

    static {
        isApi28OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
