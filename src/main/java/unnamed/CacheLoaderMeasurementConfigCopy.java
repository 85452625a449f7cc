// CacheLoader's CacheStore constructor and load(), moved out of it: a copy of the Measurement SDK's EES config cache loader (reads CacheStore.storage.database/queryEntry, component.logService, encodeEntry, configCache - the SDK's config store, which this version's CacheStore is not); nothing calls CacheLoader(CacheStore), so it stays out of the build (left-out.txt).
package unnamed;

final class CacheLoaderMeasurementConfigCopy {
    public CacheLoader(CacheStore store) {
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
            Set set = ((KeyedEntryCache) cache.entryMap).entries.entrySet();
            for (Map.Entry entry : (Set<Map.Entry>) set) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return (CacheEntry) linkedHashMap.get(str);
    }
}
