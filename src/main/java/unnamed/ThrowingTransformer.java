/*
 * Maps a BundleUtils to a result and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ThrowingTransformer {
    Object transform(BundleUtils bundleUtils) throws GeneralSecurityException;
}
