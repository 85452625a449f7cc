package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives up on an AdManager's ads SDK start that has not finished in time (as ConfigFetchTask's
 * failure path does).
 */
public final class InitTimeoutTask implements Runnable {
    public final int kind;
    public final long requestId;
    public final AdManager manager;

    public InitTimeoutTask(int kind, long requestId, AdManager manager) {
        this.kind = kind;
        this.requestId = requestId;
        this.manager = manager;
    }

    @Override
    public void run() {
        List waiting;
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
    }
}
