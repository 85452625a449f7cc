/*
 * Fills a new n-byte array from the SecureRandom returned by SECURE_RANDOM's get; n = 0 gives an
 * empty array.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandoms {
    public static final CipherThreadLocal SECURE_RANDOM = new CipherThreadLocal(8);

    public static byte[] randomBytes(int n) {
        byte[] arr = new byte[n];
        ((SecureRandom)SECURE_RANDOM.get()).nextBytes(arr);
        return arr;
    }
}
