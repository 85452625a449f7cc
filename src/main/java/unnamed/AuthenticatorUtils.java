package unnamed;

import android.os.Build;

/**
 * Checks on a set of allowed authenticators (the bit flags of BiometricManager.Authenticators:
 * 0x000F strong biometric, 0x00FF weak biometric, 0x8000 device credential).
 */
public abstract class AuthenticatorUtils {
    public static final int BIOMETRIC_STRONG = 0x000F;
    public static final int BIOMETRIC_WEAK = 0x00FF;
    public static final int DEVICE_CREDENTIAL = 0x8000;

    public static boolean isDeviceCredentialAllowed(int authenticators) {
        return (authenticators & DEVICE_CREDENTIAL) != 0;
    }

    /**
     * Whether the platform of this device takes the combination: one biometric class with or
     * without the device credential. Credential alone needs API 30, and strong biometric with the
     * credential is not taken on API 28 and 29.
     */
    public static boolean isSupportedCombination(int authenticators) {
        switch (authenticators) {
            case 0:
            case BIOMETRIC_STRONG:
            case BIOMETRIC_WEAK:
            case BIOMETRIC_WEAK | DEVICE_CREDENTIAL:
                return true;
            case DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            case BIOMETRIC_STRONG | DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
            default:
                return false;
        }
    }
}
