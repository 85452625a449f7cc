package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

/** Keyguard lookups for the biometric checks. */
public final class fv2 {
    public static KeyguardManager a(Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    public static boolean b(KeyguardManager keyguardManager) {
        return keyguardManager.isDeviceSecure();
    }
}
