/*
 * Passes an authenticator bit mask unchanged to BiometricPrompt.Builder.setAllowedAuthenticators.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricBuilderHelper {
    public static void setAuthenticators(BiometricPrompt.Builder builder, int authMask) {
        builder.setAllowedAuthenticators(authMask);
    }
}
