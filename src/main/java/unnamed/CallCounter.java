package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts calls; safe to use from any thread.
 */
public final class CallCounter {
    private final AtomicLong count = new AtomicLong();

    public void increment() {
        count.incrementAndGet();
    }

    public long get() {
        return count.get();
    }
}
