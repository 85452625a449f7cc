package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandoms {
    public static final ThreadLocalProvider SECURE_RANDOM = new ThreadLocalProvider(7);

    public static byte[] randomBytes(int n) {
        byte[] arr = new byte[n];
        ((SecureRandom)SECURE_RANDOM.get()).nextBytes(arr);
        return arr;
    }
}
