package unnamed;

/**
 * A continuation with the dispatcher that resumes it (ContinuationBase.intercepted,
 * CoroutineResumer.resumeWithResult): the state waits here until this task runs on the
 * dispatcher's thread. It also keeps the reusable cancellable continuation (CallbackHolder mode 2)
 * made over it, which ContentUtils.resolveImageSource reuses while that one is still active.
 */
public final class DispatchedContinuation extends DispatchedTask implements Continuation<Object> {
    public final CoroutineDispatcherBase dispatcher;
    public final Continuation continuation;
    public final Object countOrElement;
    public Object state = CoroutineResumer.UNDEFINED;
    private CallbackHolder holder;
    /** A cancellation kept for the next reusable continuation made over this one. */
    private Throwable postponedCause;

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

    public final synchronized CallbackHolder getHolder() {
        return holder;
    }

    /** Binds a reusable continuation made over this one; a postponed cancellation is applied. */
    public final void bind(CallbackHolder reusable) {
        Throwable cause;
        synchronized (this) {
            holder = reusable;
            cause = postponedCause;
            postponedCause = null;
        }
        if (cause != null) {
            reusable.cancel(cause);
        }
    }

    /** True when the cancellation is kept for the next suspension (the bound one already completed). */
    public final synchronized boolean postponeCancellation(Throwable cause) {
        if (postponedCause != null) {
            return true;
        }
        if (holder != null && !holder.isActive()) {
            postponedCause = cause;
            return true;
        }
        return false;
    }

    /** Drops a postponed cancellation once the continuation is released. */
    public final synchronized void reset() {
        postponedCause = null;
    }
}
