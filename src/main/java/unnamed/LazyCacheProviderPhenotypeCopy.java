// A method of LazyCacheProvider, moved out of it: a copy of Play services Phenotype's flag-store lookup (the registry of flag stores keyed per config package, with the "com.google.android.gms.phenotype.UPDATE" receiver); it reads the internals of that library (its store registry, store factory and update receiver), nothing calls getOrCreate(StoreContext), so it stays out of the build (left-out.txt).
final class LazyCacheProviderPhenotypeCopy {
    /**
     * After the first call, `value` holds the resolved sentinel and `source` holds the store, so
     * later calls skip the lookup.
     */
    public FlagStore getOrCreate(StoreContext storeContext) {
        LoadRequest request = (LoadRequest) this.value;
        LoadRequest resolved = FlagStore.resolved;
        if (request != resolved) {
            StoreRegistry registry = FlagStore.registry;
            ResponseConverter converter = new ResponseConverter();
            converter.buffered = false;
            ConcurrentHashMap stores = (ConcurrentHashMap) registry.stores;
            Context context = storeContext.context;
            String key = request.key;
            if (key == null) {
                // The key is computed once and cached on the request.
                key = (String) request.keyFunction.apply(context);
                request.key = key;
            }
            // computeIfAbsent keeps a single entry per key across threads. `buffered` is true only
            // if the factory set it during this call.
            StoreEntry entry = (StoreEntry) stores.computeIfAbsent(key, new StoreFactory(storeContext, request, converter));
            if (converter.buffered) {
                Context receiverContext = storeContext.context;
                MultiRoleAdapter adapter = new MultiRoleAdapter(17, registry);
                // Register the update receiver only once per process.
                if (UpdateReceiver.listener == null) {
                    synchronized (UpdateReceiver.class) {
                        if (UpdateReceiver.listener == null) {
                            // The receiver is skipped inside the Play services process itself. The
                            // listener is still set, so this check is not repeated.
                            if (!Objects.equals(receiverContext.getPackageName(), "com.google.android.gms")) {
                                if (Build.VERSION.SDK_INT >= 33) {
                                    ReceiverCompat.register(receiverContext, new UpdateReceiver(0), new IntentFilter("com.google.android.gms.phenotype.UPDATE"));
                                } else {
                                    receiverContext.registerReceiver(new UpdateReceiver(0), new IntentFilter("com.google.android.gms.phenotype.UPDATE"));
                                }
                            }
                            UpdateReceiver.listener = adapter;
                        }
                    }
                }
            }
            this.source = entry.store;
            this.value = resolved;
        }
        return (FlagStore) this.source;
    }
}
