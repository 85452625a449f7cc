package unnamed;

import android.os.Build;

/** Authenticator-set checks for the biometric checks (strong 0x0F, weak 0xFF, device credential 0x8000). */
public final class AuthenticatorChecks {
    public static final int DEVICE_CREDENTIAL = 0x8000;

    /** Whether the set is one the checks can answer for; device credential alone needs API 30. */
    public static boolean isSupportedCombination(int authenticators) {
        switch (authenticators) {
            case 0x0F:
            case 0xFF:
            case 0x0F | DEVICE_CREDENTIAL:
            case 0xFF | DEVICE_CREDENTIAL:
                return true;
            case DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            default:
                return authenticators == 0;
        }
    }

    public static boolean isDeviceCredentialAllowed(int authenticators) {
        return (authenticators & DEVICE_CREDENTIAL) != 0;
    }
}
