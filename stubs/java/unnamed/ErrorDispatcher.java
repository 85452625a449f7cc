package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the consent SDK's error dispatcher, one of the parts ConsentComponents keeps. No
 * consent server is reached here: an error report (kind, code, detail) is only queued.
 */
public final class ErrorDispatcher {
    public final AtomicReference queue = new AtomicReference(new ConcurrentLinkedQueue());

    public void dispatch(Queue reports, int kind, int code, Object detail) {
        if (reports != null) {
            reports.offer(new Object[]{kind, code, detail});
        }
    }
}
