package unnamed;

import android.hardware.biometrics.BiometricManager;

/** API 30 biometric call: the platform answers for an authenticator set. */
public final class oz {
    public static int a(BiometricManager manager, int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
