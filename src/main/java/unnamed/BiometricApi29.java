package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/** The platform BiometricManager calls of API 29. */
public abstract class BiometricApi29 {
    public static BiometricManager create(Context context) {
        return context.getSystemService(BiometricManager.class);
    }

    @SuppressWarnings("deprecation")
    public static int canAuthenticate(BiometricManager manager) {
        return manager.canAuthenticate();
    }
}
