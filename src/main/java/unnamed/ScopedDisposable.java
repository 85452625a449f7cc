package unnamed;

/**
 * Bound to parentScope. Disposing cancels the Job found in that scope's context.
 */
public final class ScopedDisposable implements Disposable {
    public final DelegatingDataSource source;
    public final CoroutineScopeImpl parentScope;

    public ScopedDisposable(
            DelegatingDataSource source,
            CoroutineScopeImpl parentScope
    ) {
        this.source = source;
        this.parentScope = parentScope;
    }

    public final EventStream createFlow() {
        FlowSource data = source.getData();
        ContextChain context = parentScope.coroutineContext;
        ContextFlow flow = new ContextFlow(24, data, Defaults3.defaultPalette.plus(context));
        return new PublisherFlow(flow);
    }

    public final BlockingSingle subscribe(ValueMapper2 mapper) {
        DispatcherContext dispatcher = ContextUtilsKt.dispatcher();
        ScopedMapper block = new ScopedMapper(this, mapper, null, 16);
        CoroutineScopeImpl scope = this.parentScope;
        // The async work starts before the single that wraps it is built.
        PendingResult pending = Coroutines.async(scope, dispatcher, block, 2);
        ContextChain context = scope.coroutineContext;
        PreferencesSerializer jobKey = PreferencesSerializer.KIND_EIGHT;
        ContextChain contextWithoutJob = context.minusKey(jobKey);
        AwaitBlock await = new AwaitBlock(pending, null, 6);
        if (contextWithoutJob.get(jobKey) == null) {
            ContextTask task = new ContextTask(5, contextWithoutJob, await);
            return new BlockingSingle(0, task);
        }
        ContextChecks.reject(contextWithoutJob, "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had ");
        return null;
    }

    @Override
    public final void dispose() {
        ContextChain context = parentScope.coroutineContext;
        ScopeJob job = (ScopeJob) context.get(PreferencesSerializer.KIND_EIGHT);
        if (job != null) {
            job.cancel(null);
            return;
        }
        // Without a Job in the context, nothing is cancelled and the problem is only reported.
        ErrorReporter3.report(context, "Current context doesn't contain Job in it: ");
    }
}
