/*
 * Draws random values from the calling thread's ThreadLocalRandom: the generator itself, a double
 * in [0, 1), and a long from 0 up to but excluding 10^16.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource2 {
    @Override
    public final Random random() {
        return java.util.concurrent.ThreadLocalRandom.current();
    }

    @Override
    public final double nextDouble2() {
        return ThreadLocalRandom.current().nextDouble(1.0D);
    }

    @Override
    public final long nextPositiveLong() {
        return ThreadLocalRandom.current().nextLong(0L, 10000000000000000L);
    }
}
