package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The search panel's cache of widget placements (key "package/class" to TaskRecord2). Requests
 * for keys not cached yet wait in waiters; one load at a time fills the cache and answers them.
 * Fields change under this object's lock.
 */
public final class SuggestionCache {
    public static final Executor DEFAULT_DISPATCHER = ThreadUtils::executeCached;

    public final int kind;
    public Object cacheMap;
    public Object waiters;
    public Executor dispatcher;
    public WeakSuggestionLoader loader;
    public boolean loading;

    public SuggestionCache(int kind) {
        this.kind = kind;
    }

    public synchronized boolean isFullyCached(List keys) {
        return ((HashMap) cacheMap).keySet().containsAll(keys);
    }

    public synchronized HashMap getCached(List keys) {
        HashMap result = new HashMap();
        for (Object key : keys) {
            Object value = ((HashMap) cacheMap).get(key);
            if (value != null) result.put(key, value);
        }
        return result;
    }

    public synchronized void reset() {
        ((HashMap) cacheMap).clear();
    }

    /** Loads the keys the waiters ask for off the main thread, then answers every waiter. */
    public void flushPending() {
        dispatcher.execute(() -> {
            ArrayList pending;
            synchronized (this) {
                pending = new ArrayList((ArrayList) waiters);
            }
            ArrayList keys = new ArrayList();
            for (SuggestionLoad load : (List<SuggestionLoad>) pending) keys.addAll(load.keys);
            HashMap loaded = loader.load(keys);
            boolean again;
            synchronized (this) {
                ((HashMap) cacheMap).putAll(loaded);
                ((ArrayList) waiters).removeAll(pending);
                again = !((ArrayList) waiters).isEmpty();
                loading = again;
            }
            for (SuggestionLoad load : (List<SuggestionLoad>) pending) {
                load.setResult(getCached(load.keys));
                ThreadUtils.runOnMain(load);
            }
            if (again) flushPending();
        });
    }
}
