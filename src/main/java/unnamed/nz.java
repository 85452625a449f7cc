package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/** API 29 biometric calls. */
public final class nz {
    public static BiometricManager b(Context context) {
        return context.getSystemService(BiometricManager.class);
    }

    public static int a(BiometricManager manager) {
        return manager.canAuthenticate();
    }
}
