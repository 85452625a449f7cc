package unnamed;

import android.os.Build;

/**
 * Navigation features of the platform the launcher reads from a home intent.
 */
public final class NavFlags {
    // The system hands the home activity a gesture-navigation return contract
    // ("gesture_nav_contract_v1") from Android 11 on.
    public static final boolean gestureNavEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    private NavFlags() {
    }
}
