/*
 * Wraps a FutureCaller in an IndexedTuple tagged 12, together with the trace current at the time
 * of the call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Random;

public abstract class RequestFactory {
    public static final int seed;

    public static final IndexedTuple newRequest(FutureCaller request) {
        return new IndexedTuple(12, TraceManager.current(), request);
    }

    static {
        seed = 0;
        Math.abs(new Random().nextInt());
        new HashMap<>();
    }
}
