// SwitchCallback's runTask, onRemoteConfig and register, moved out of them with `DeferredHandler` and `ComponentFactory` (whose create(ContainerHolder) is register's Firebase component-factory role) from its implements list (original lines: `        SystemBarsListener, OnValueChangedListener, DeferredHandler, ThrowingTask, TokenContinuation, OnCancelListener,` and `        ComponentFactory, Settable, CompletionCallback, ResultHandler2, SuccessListener,`): copies of Google datatransport's event-store steps (drop the log_event_dropped rows and stamp the upload time under AdConsentManager's store; reschedule every pending TransportContext on SharedState's scheduler, a field it lacks), Firebase Crashlytics' remote-config deferred proxy and Firebase Storage's component registrar; no interface of SwitchCallback declares runTask or register, DeferredHandler's only method is onAvailable(ValueProvider), nothing calls them on a SwitchCallback, and every `new SwitchCallback(` (kinds 1,2,3,4,5,9,16,19) passes another target, so they stay out of the build (left-out.txt).
package unnamed;

final class SwitchCallbackFirebaseCopy {
    @Override
    public Object runTask() {
        switch (kind) {
            case 24: {
                EventStore dbHelperProvider = (EventStore) ((AdConsentManager) target).timestamps;
                SQLiteDatabase compileStatement = dbHelperProvider.getDatabase();
                // Deleting the dropped-event rows and stamping the upload time commit together. If
                // either statement throws, endTransaction without setTransactionSuccessful rolls
                // both back.
                compileStatement.beginTransaction();
                try {
                    compileStatement.compileStatement("DELETE FROM log_event_dropped").execute();
                    compileStatement.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + dbHelperProvider.clock.getTime()).execute();
                    compileStatement.setTransactionSuccessful();
                } finally {
                    compileStatement.endTransaction();
                }
                return null;
            }
            default: {
                SharedState state = (SharedState) target;
                // Every transport context the query returns is handed to the scheduler again.
                Iterable<TransportContext> iterable = (Iterable<TransportContext>) ((EventStore) state.store).runInTransaction(new StoreQuery((EventStore) state.store, 15));
                for (TransportContext backendRequest : iterable) {
                    ((CompositeHolder) state.scheduler).scheduleUpload(backendRequest, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void onRemoteConfig(DeferredProvider data) {
        RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) target, data);
    }

    @Override
    public Object register(SharedStateHolder context) {
        return StorageRegistrar.a((StorageRegistrar) target, context);
    }
}
