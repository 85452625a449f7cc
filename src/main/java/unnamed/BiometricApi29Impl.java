package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/** API 29 biometric calls. */
public final class BiometricApi29Impl {
    public static BiometricManager create(Context context) {
        return context.getSystemService(BiometricManager.class);
    }

    public static int canAuthenticate(BiometricManager manager) {
        return manager.canAuthenticate();
    }
}
