/*
 * Single-method callback that takes bytes, an object and the MessageDigest to update.
 */
package unnamed;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest);
}
