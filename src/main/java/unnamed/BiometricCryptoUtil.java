/*
 * Converts between Android's BiometricPrompt.CryptoObject and IdentityCredential in both
 * directions, wrapping a credential in a new CryptoObject or reading it back out.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.security.identity.IdentityCredential;

public abstract class BiometricCryptoUtil {
  public static IdentityCredential toIdentityCredential(BiometricPrompt.CryptoObject cryptoObject) {
    return cryptoObject.getIdentityCredential();
  }

  public static BiometricPrompt.CryptoObject toCryptoObject(IdentityCredential identityCredential) {
    return new BiometricPrompt.CryptoObject(identityCredential);
  }
}
