package unnamed;

import android.hardware.biometrics.BiometricManager;

/** API 30 biometric call: the platform answers for an authenticator set. */
public final class BiometricApi30Impl {
    public static int canAuthenticate(BiometricManager manager, int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
