package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

/**
 * Interface for cipher providers.
 */
public interface CipherProvider {

  /**
   * The result is typed Object, so callers must cast it to the cipher class they expect.
   */
  Object getCipher(String type, Provider provider)
          throws NoSuchAlgorithmException, NoSuchPaddingException;

  /** A cipher for the transformation from the named security provider, held in target. */
  static ObfuscatedHolder obtain(String transformation, String provider)
          throws NoSuchAlgorithmException, java.security.NoSuchProviderException, NoSuchPaddingException {
    return new ObfuscatedHolder(javax.crypto.Cipher.getInstance(transformation, provider));
  }
}
