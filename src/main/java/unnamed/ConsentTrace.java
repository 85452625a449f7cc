package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/** The times (ms) at which consent was requested while not yet satisfied (GridUtils.requestConsent). */
public final class ConsentTrace {
    public final AtomicReference<Queue<Long>> timestamps = new AtomicReference<>(new ConcurrentLinkedQueue<>());
}
