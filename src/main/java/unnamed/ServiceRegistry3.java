/*
 * Keeps a map from event type class to a concurrent map of handler to executor, plus a pending
 * queue. registerDefaults adds one fixed handler for AppListUtils that runs on a direct executor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry3 implements EventSubscriber, EventPublisher {

    public final HashMap listenerMap;
    public ArrayDeque pendingQueue;

    public final void registerDefaults() {
        DirectExecutor executor = DirectExecutor.INSTANCE;
        ConfigFlag handler = ConfigFlag.measurementBoolFlagC;
        // The per-type map is created lazily under this object's lock, so concurrent callers
        // cannot create two maps for one type. A repeat call replaces the same handler's executor
        // rather than adding a second entry.
        synchronized (this) {
            if (!this.listenerMap.containsKey(AppListUtils.class)) {
                this.listenerMap.put(AppListUtils.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) this.listenerMap.get(AppListUtils.class)).put(handler, executor);
        }
    }

    public ServiceRegistry3() {
        MainThreadExecutor executor = MainThreadExecutor.INSTANCE;
        this.listenerMap = new HashMap();
        this.pendingQueue = new ArrayDeque();
    }
}
