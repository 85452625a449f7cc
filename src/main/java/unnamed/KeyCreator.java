/*
 * Implementations build a KeyFormat from a KeyPrimitive and may fail with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyCreator {
    KeyFormat createKey(KeyPrimitive keyPrimitive) throws GeneralSecurityException;
}
