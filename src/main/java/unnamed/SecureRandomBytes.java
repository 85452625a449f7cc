/*
 * Makes arrays of random bytes using a SecureRandom taken from a shared CipherThreadLocal.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomBytes {

    public static final CipherThreadLocal secureRandomPool = new CipherThreadLocal(
            8
    );

    public static byte[] randomBytes(int length) {
        // The caller chooses the length; a length of 0 returns an empty array, and a negative
        // length throws from the array allocation.
        byte[] bytes = new byte[length];
        ((SecureRandom) secureRandomPool.get()).nextBytes(bytes);
        return bytes;
    }
}
