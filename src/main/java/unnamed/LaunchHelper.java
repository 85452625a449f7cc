package unnamed;

import android.content.Context;

/** Entitlement check for premium features: every feature is part of the Pro membership. */
public final class LaunchHelper {

    public static boolean hasEntitlement(Context context, String feature) {
        return LauncherPrefs.isProUser();
    }
}
