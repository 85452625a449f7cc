/*
 * Acts in one of two roles, chosen only by the constructor; the fields of the unused role stay
 * null. As a loader for the store's config cache, load runs on a miss for an appId key. It reads
 * the database row, writes the encoded entry into the store, and returns whatever configCache then
 * holds under that key.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheLoader extends LoadingCache implements Consumer3, ResultCallback {
    public final CacheStore store;
    // The other role: a one-shot receiver that keeps the value it is handed (a label, the drawer's
    // index) for the caller to read once the synchronous load returns.
    public final AtomicReference result;

    public CacheLoader(CacheStore store) {
        // The store-backed role passes 20 to LoadingCache and leaves result null.
        super(20);
        this.store = store;
        this.result = null;
    }

    @Override
    public final Object load(Object key) {
        String str = (String) key;
        Checks.checkNotNull(str);
        CacheStore store = this.store;
        store.ensureOpen();
        Checks.checkNotNull(str);
        Database db = store.storage.database;
        Checks.checkNotNull(db);
        RewardRequest queryEntry = db.queryEntry(str);
        // No database row means the miss stays a miss: nothing is logged or written, and the
        // caller gets null.
        if (queryEntry == null) {
            return null;
        }
        LogService logService = ((ComponentContext2) store.component).logService;
        ComponentContext2.checkInitialized(logService);
        logService.logger.logValue(str, "Populate EES config from database on cache miss. appId");
        store.writeEntry(str, store.encodeEntry(str, (byte[]) queryEntry.primary));
        LoadingCache cache = store.configCache;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // copy the cached entries while holding the cache's lock
        synchronized (cache.lock) {
            Set set = cache.entryMap.entries.entrySet();
            for (Map.Entry entry : (Set<Map.Entry>) set) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // The lookup reads a copy taken under cache.lock, so the result is whatever writeEntry
        // left in configCache for this key, or null if nothing sits under str.
        return (CacheEntry) linkedHashMap.get(str);
    }

    public CacheLoader(AtomicReference result) {
        // The holder role passes 1 to LoadingCache and leaves store null; load dereferences store,
        // so only instances from the other constructor may call it.
        super(1);
        this.store = null;
        this.result = result;
    }

    @Override
    public final void accept(Object value) {
        result.set(value);
    }

    @Override
    public final void onResult(RuleIndex index) {
        // Writes the same slot as accept, so whichever callback arrives last wins.
        result.set(index);
    }
}
