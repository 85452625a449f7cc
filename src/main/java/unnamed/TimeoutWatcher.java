/*
 * Runs a watchdog thread, started from its own constructor, that waits up to timeoutMillis on a
 * one-count latch. Counting doneLatch down in time suppresses the callback. Otherwise, or if the
 * wait is interrupted, it calls onTimeout on the listener, if still reachable through its weak
 * reference, and sets timedOut.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatcher extends Thread {
    public final CountDownLatch doneLatch;
    public final long timeoutMillis;
    public final WeakReference target;
    public boolean timedOut;

    public TimeoutWatcher(TimeoutListener target, long timeoutMillis) {
        // The weak reference does not keep the listener alive; if it has been collected, a timeout
        // does nothing.
        this.target = new WeakReference<>(target);
        this.timeoutMillis = timeoutMillis;
        this.doneLatch = new CountDownLatch(1);
        this.timedOut = false;
        // All fields are assigned before start(), so run() sees them initialised.
        start();
    }

    @Override
    public final void run() {
        Reference<TimeoutListener> ref = this.target;
        try {
            if (!this.doneLatch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutListener browser = ref.get();
                if (browser != null) {
                    browser.onTimeout();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            TimeoutListener browser = ref.get();
            if (browser != null) {
                browser.onTimeout();
                this.timedOut = true;
            }
        }
    }
}
