/*
 * Thin wrappers that fetch KeyguardManager from a Context as a system service and ask whether the
 * device has a secure lock set.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

public abstract class KeyguardUtils
{
    public static KeyguardManager getKeyguardManager(final Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    public static boolean isDeviceSecure(final KeyguardManager keyguardManager) {
        return keyguardManager.isDeviceSecure();
    }
}
