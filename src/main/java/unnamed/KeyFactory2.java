package unnamed;

import java.security.GeneralSecurityException;

/**
 * Interface for classes that know how to generate new keys from given {@link KeyFormat}s.
 */
public interface KeyFactory2 {
  /**
   * Returns a new key generated from {@code format}.
   *
   * @throws GeneralSecurityException if the key cannot be created
   */
  KeyPrimitive createKey(KeyFormat format) throws GeneralSecurityException;
}
