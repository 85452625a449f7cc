/*
 * Pairs a new AtomicBoolean flag and AtomicInteger counter per instance, starting at false and 0,
 * with one SizedToken built from 2 that all instances share.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SharedCounters {
    public static final SizedToken DEFAULT_HELPER;
    public final AtomicBoolean flag;
    public final AtomicInteger counter;

    static {
        DEFAULT_HELPER = new SizedToken(2);
    }

    public SharedCounters() {
        this.flag = new AtomicBoolean();
        this.counter = new AtomicInteger();
    }
}
