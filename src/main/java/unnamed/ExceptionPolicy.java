package unnamed;

/**
 * The dispatched form of a continuation (ContinuationBase.intercepted): resuming it hands the
 * result to the original continuation through the context's dispatcher, or directly when the
 * dispatcher says no dispatch is needed. It also keeps the reusable cancellable continuation
 * (CallbackHolder mode 2) made over it, which ContentUtils.resolveImageSource reuses while that
 * one is still active.
 */
public final class ExceptionPolicy implements ContextHolder<Object> {
    public final CoroutineDispatcherBase dispatcher;
    public final ContextHolder<Object> continuation;
    /** The reusable cancellable continuation bound to this one, if any. */
    private CallbackHolder holder;
    /**
     * A cancellation that came while no bound continuation was suspended; the next reusable
     * continuation made over this one is cancelled with it.
     */
    private Throwable postponedCause;

    public ExceptionPolicy(CoroutineDispatcherBase dispatcher, ContextHolder<Object> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public final ContextChain getContext() {
        return continuation.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        ContextChain context = continuation.getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, () -> continuation.resumeWith(result));
        } else {
            continuation.resumeWith(result);
        }
    }

    /** The reusable continuation bound to this one, or null. */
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

    /**
     * True when the cancellation is kept for the next suspension (the bound continuation has
     * already completed, so the next one made over this is cancelled with the cause); false when
     * the caller must cancel now.
     */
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

    @Override
    public final String toString() {
        return "ExceptionPolicy[" + dispatcher + ", " + continuation + "]";
    }
}
