/*
 * Holds process-wide static state: a shared lock object, a counter starting at zero, and a
 * volatile FlagsContext instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class GlobalState {
    public static final Object lock;
    public static final AtomicInteger counter;
    public static volatile FlagsContext instance;

    static {
        lock = new Object();
        new AtomicReference();
        counter = new AtomicInteger();
    }
}
