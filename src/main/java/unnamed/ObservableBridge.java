/*
 * Connects a flow-backed source to a coroutine scope. toFlow wraps the source's data flow,
 * together with the scope's context combined with default options, in a subscriber. subscribe
 * launches a coroutine that feeds the consumer and returns a handle holding the launched job and
 * the scope context with the INSTANCE_E key removed. dispose cancels the job stored under that key
 * in the scope's context.
 */
package unnamed;

public final class ObservableBridge implements Disposable
{
    public final ForwardingFlow source;
    public final CoroutineScopeImpl scope;

    public ObservableBridge(
            ForwardingFlow observable, CoroutineScopeImpl coroutineScope)
    {
        source = observable;
        scope = coroutineScope;
    }

    public final SafeSubscriber toFlow()
    {
        SourceFlow flow0 = source.delegate.getData();
        CoroutineScopeImpl coroutineScope0 = scope;
        ContextChain coroutineContext0 = coroutineScope0.coroutineContext;
        int provider = ProviderLoader.NONE;
        // The scope's context is merged onto the default options, and the merged context travels
        // with the wrapped flow.
        ContextChain combined = Defaults5.DEFAULT_OPTIONS.plus(coroutineContext0);
        MultiTypeHolder flow = new MultiTypeHolder(flow0, combined, false, 19);
        int fusionMode = SafeSubscriber.NO_FUSION;
        return new FlowBackedSubscriber(flow);
    }

    public final SubscriptionHandle subscribe(ValueConsumer consumer)
    {
        // Each subscription gets its own new job object, which is passed to the launch.
        NoRetryPolicy job = LauncherCompatUtils.newSessionHolder();
        CoroutineTask action = new CoroutineTask(this,
                consumer,
                null,
                16);
        CoroutineScopeImpl coroutineScope0 = scope;
        LaunchedJob actionDeferred = ConfigProvider.launch(coroutineScope0,
                job,
                action,
                2);
        ContextChain result = coroutineScope0.coroutineContext;
        LauncherHelper key = LauncherHelper.INSTANCE_E;
        // The INSTANCE_E key is removed from the context. If the result still contains that key,
        // the helper is called with an error message instead of building a handle.
        ContextChain object = result.minusKey(key);
        if (object.get(key) != null)
        {
            ExceptionFactory.throwIllegalArgumentWithSuffix(object, "Single context cannot contain job in it." +
                    "Its lifecycle should be managed via Disposable handle. Had ");
        }
        else
        {
            // The launched job is wrapped together with the stripped context, so the returned
            // handle carries both.
            HandleAdapter job0 = new HandleAdapter(actionDeferred, null,
                    6);
            return new SubscriptionHandle(0,
                    new ContextDisposable(0, object, job0));
        }
        // Null is returned only if the error helper above returns instead of throwing.
        return null;
    }

    @Override
    public final void dispose()
    {
        ContextChain result = scope.coroutineContext;
        // The job is looked up under INSTANCE_E. If it is present it is cancelled; otherwise the
        // helper is called with the whole context.
        Deferred it = (Deferred) result.get(LauncherHelper.INSTANCE_E);
        if (it != null)
        {
            it.cancel(null);
            return;
        }
        AppLog.throwWithContext(result, "Current context doesn't contain Job in it: ");
    }
}
