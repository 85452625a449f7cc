/*
 * Caches API-level checks once, at class load, starting with Android 9 (API 28) and later.
 */
package unnamed;

import android.os.Build;

public abstract class SdkVersions {
    public static final boolean isApi28OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    /** OnBackInvokedDispatcher exists from API 33. */
    public static final boolean supportsBackInvoked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
}
