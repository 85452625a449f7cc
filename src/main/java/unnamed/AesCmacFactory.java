/*
 * Checks that AES-CMAC can be used before returning a factory instance. The compatibility check
 * must pass, the provider must offer AESCMAC, the key parameters must pass check(), and an AES key
 * spec must be buildable from the secret bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmacFactory {
   public static AesCmacFactory create(ResultState keyData, Provider provider) throws GeneralSecurityException {
      AesCmacFactory factory = new AesCmacFactory();
      if (FipsStatus.isCompatible(1)) {
         try {
            Mac.getInstance("AESCMAC", provider);
         } catch (NoSuchAlgorithmException e) {
            throw new GeneralSecurityException("AES-CMAC not available.", e);
         }
         keyData.parameters.check();
         // The spec is built only for its constructor's checks: a null or empty byte array fails
         // here with an exception.
         new SecretKeySpec(((SecretBytes) keyData.key.secret).toByteArray(), "AES");
         return factory;
      }
      // This is reached when the compatibility check fails, and null is returned only if raise
      // returns.
      SecurityErrors.raise("Cannot use AES-CMAC in FIPS-mode.");
      return null;
   }
}
