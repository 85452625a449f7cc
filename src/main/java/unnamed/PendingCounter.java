package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts pending loads down; the callback runs once, when the count reaches zero. */
public final class PendingCounter {
    public final AtomicInteger remaining;
    public final Callback2 callback;

    public PendingCounter(int count, Callback2 callback) {
        this.remaining = new AtomicInteger(count);
        this.callback = callback;
    }

    public final void countDown() {
        if (remaining.decrementAndGet() == 0) {
            callback.onEvent();
        }
    }
}
