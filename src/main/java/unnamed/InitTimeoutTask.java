package unnamed;

import java.util.List;

/**
 * Gives up on an ads SDK start that has not finished in time. Kind 1 acts only while the cache
 * is still loading the same attempt: it marks the attempt failed and runs what waited for it.
 */
public final class InitTimeoutTask implements Runnable {
    public final int kind;
    public final long requestId;
    public final AdCache cache;

    public InitTimeoutTask(int kind, long requestId, AdCache cache) {
        this.kind = kind;
        this.requestId = requestId;
        this.cache = cache;
    }

    @Override
    public void run() {
        List waiting;
        synchronized (cache) {
            if (!cache.loading || cache.loaded || cache.requestCount != requestId) {
                return;
            }
            AdCache.markInitFailed(cache);
            waiting = AdCache.takeAll(cache.pendingRunnables);
        }
        for (Object runnable : waiting) {
            ((Runnable) runnable).run();
        }
    }
}
