package unnamed;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * The reconnect backoff a subchannel starts after a failed pass: 1 s, growing 1.6 times per
 * attempt up to 2 min, each wait moved by up to 20% either way so clients don't retry in step.
 */
public final class BackoffFactory {
    public static final long INITIAL_NANOS = TimeUnit.SECONDS.toNanos(1);
    public static final long MAX_NANOS = TimeUnit.MINUTES.toNanos(2);

    public static InternalSubchannel.BackoffPolicy create() {
        Random random = new Random();
        long[] next = {INITIAL_NANOS};
        return () -> {
            long current = next[0];
            next[0] = Math.min((long) (current * 1.6), MAX_NANOS);
            return current + (long) ((random.nextDouble() * 2 - 1) * 0.2 * current);
        };
    }
}
