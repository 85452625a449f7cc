package unnamed;

/**
 * A continuation with the dispatcher that resumes it (CoroutineResumer.resumeWithResult): the
 * state waits here until this task runs on the dispatcher's thread.
 */
public final class DispatchedContinuation extends DispatchedTask implements Continuation<Object> {
    public final CoroutineDispatcherBase dispatcher;
    public final Continuation continuation;
    public final Object countOrElement;
    public Object state = CoroutineResumer.UNDEFINED;

    public DispatchedContinuation(CoroutineDispatcherBase dispatcher, Continuation continuation) {
        super(-1);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        this.countOrElement = ThreadContextUtil.countThreadElements(continuation.getContext());
    }

    @Override
    public final Continuation getDelegate() {
        return this;
    }

    @Override
    public final Object takeState() {
        Object taken = state;
        state = CoroutineResumer.UNDEFINED;
        return taken;
    }

    @Override
    public final ContextChain getContext() {
        return continuation.getContext();
    }

    /** Resumes through the dispatcher when it needs a dispatch, else here. */
    @Override
    public final void resumeWith(Object result) {
        ContextChain context = continuation.getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            Throwable error = ResultValue.getError(result);
            state = error == null ? result : new FailureHolder(error);
            resumeMode = 0;
            dispatcher.dispatch(context, this);
        } else {
            continuation.resumeWith(result);
        }
    }
}
