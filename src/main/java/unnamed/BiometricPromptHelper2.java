/*
 * Static helper that passes an allowed-authenticators bitmask straight to a
 * BiometricPrompt.Builder.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricPromptHelper2
{
    public static void setAllowedAuthenticators(BiometricPrompt.Builder builder, int allowedAuthenticators) {
        builder.setAllowedAuthenticators(allowedAuthenticators);
    }
}
