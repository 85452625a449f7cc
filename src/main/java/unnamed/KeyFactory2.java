package unnamed;

import com.google.crypto.tink.proto.AesCmacKeyFormat;

import java.security.GeneralSecurityException;

/**
 * Interface for classes that know how to generate new keys from given {@link AesCmacKeyFormat}s.
 */
public interface KeyFactory2 {
  /**
   * Returns a new key generated from {@code format}.
   *
   * @throws GeneralSecurityException if the key cannot be created
   */
  KeyPrimitive createKey(AesCmacKeyFormat format) throws GeneralSecurityException;
}
