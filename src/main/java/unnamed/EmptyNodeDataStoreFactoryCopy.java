// EmptyNode.createStore, moved out of it: a copy of androidx DataStoreFactory.create (the served datastore-core-android keeps Storage, InitTask, CoordinatorProducers and SharedCounterProducer internal, and the tree's DataStore is a Room helper with no (storage, tasks, scope, scheduler) form). Its callers are Dagger providers that nothing in this version builds or reaches: ServiceProvider (WF: whole file out of the build), DependencyProvider (`grep -rn DependencyProvider src`: no use but a comment; not built) and ResourceHolder's provider (moved out as ResourceHolderDataStoreProviderCopy.java); so this stays out of the build (left-out.txt).
final class EmptyNodeDataStoreFactoryCopy {
    /**
     * Both paths build the same init task list; they differ only in the coordinator handed to
     * Storage.
     */
    public static DataStore createStore(final ValueSerializer serializer, final SyncEngine syncEngine, Scheduler scheduler, final Function0 function0) {
        List singletonListOf;
        Storage storage;
        Scope2 scope = Scope2.INSTANCE;
        try {
            System.loadLibrary("datastore_shared_counter");
        } catch (UnsatisfiedLinkError | SecurityException unused) {
            // Without the shared counter library only the in-process coordinator is available.
            storage = new Storage(serializer, CoordinatorProducers.LOCAL, function0);
            singletonListOf = AppUtils3.singletonListOf(new InitTask(scope, null, 5));
            final DataStore build = new DataStore(storage, singletonListOf, syncEngine, scheduler);
            return build;
        }
        // Reached only when the shared counter library loaded.
        storage = new Storage(serializer, new SharedCounterProducer(3, scheduler), function0);
        singletonListOf = AppUtils3.singletonListOf(new InitTask(scope, null, 5));
        final DataStore build = new DataStore(storage, singletonListOf, syncEngine, scheduler);
        return build;
    }

}
