package unnamed;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Per-thread random source by kind: 5 a java.util.Random (RandomProvider), 8 a SecureRandom
 * (SecureRandomBytes). Other kinds start empty, as a plain ThreadLocal does.
 */
public final class CipherThreadLocal extends ThreadLocal<Object> {
    public final int kind;

    public CipherThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 5:
                return new Random();
            case 8:
                return new SecureRandom();
            default:
                return super.initialValue();
        }
    }
}
