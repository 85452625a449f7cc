/*
 * Worker executor built from a thread factory, with a mutable lastUsedNanos timestamp starting at
 * zero.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class TrackingThreadPool extends WorkerExecutor {
    public long lastUsedNanos = 0L;

    public TrackingThreadPool(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
