package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives up on an ads SDK start that has not finished in time. Kind 1 acts only while the cache
 * is still loading the same attempt: it marks the attempt failed and runs what waited for it.
 * Kind 0 does the same for an AdManager start (as ConfigFetchTask's failure path does).
 */
public final class InitTimeoutTask implements Runnable {
    public final int kind;
    public final long requestId;
    public final AdCache cache;
    public final AdManager manager;

    public InitTimeoutTask(int kind, long requestId, AdCache cache) {
        this.kind = kind;
        this.requestId = requestId;
        this.cache = cache;
        this.manager = null;
    }

    public InitTimeoutTask(int kind, long requestId, AdManager manager) {
        this.kind = kind;
        this.requestId = requestId;
        this.cache = null;
        this.manager = manager;
    }

    @Override
    public void run() {
        List waiting;
        if (kind == 0) {
            synchronized (manager) {
                if (!manager.initializing || manager.initialized || manager.initRequestId != requestId) {
                    return;
                }
                AdManager.resetInitialization(manager);
                waiting = new ArrayList(manager.pendingCallbacks);
                manager.pendingCallbacks.clear();
            }
            for (Object callback : waiting) {
                if (callback instanceof Runnable) {
                    ((Runnable) callback).run();
                }
            }
            return;
        }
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
