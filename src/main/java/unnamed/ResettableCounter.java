/*
 * Holds a counter that starts at -1. reset turns a negative value into its magnitude and any
 * non-negative value into 0: -5 becomes 5, -1 becomes 1, and 7 becomes 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ResettableCounter extends ResettableState {
    public static final int IDLE;

    public final AtomicLong counter = new AtomicLong(-1);

    static {
        IDLE = 0;
        new SizedToken(1);
    }

    @Override
    public final void reset() {
        AtomicLong counter = this.counter;
        counter.set(Math.max(-counter.get(), 0L));
    }
}
