package unnamed;

import android.hardware.biometrics.BiometricManager;

/** The platform BiometricManager call of API 30, which takes the allowed authenticators. */
public abstract class BiometricApi30 {
    public static int canAuthenticate(BiometricManager manager, int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
