package unnamed;

/**
 * Bridges a callback to a suspending call. The caller creates it around its own continuation,
 * hands it to the callback, and returns getResult(): the result itself when the callback already
 * answered, or COROUTINE_SUSPENDED, in which case the later answer resumes the caller's
 * continuation. Each continuation is resumed at most once; a cancelled one ignores later answers.
 */
public final class CancellableContinuationImpl<T> implements Continuation<T> {
    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;

    public final int resumeMode;
    public final ContextHolder<T> delegate;
    private int decision = UNDECIDED;
    private boolean completed;
    private Object result;
    public boolean cancellable;

    public CancellableContinuationImpl(int resumeMode, ContextHolder<T> delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    /** Called before getResult, so that cancel can complete this continuation. */
    public final void initCancellability() {
        cancellable = true;
    }

    @Override
    public ContextChain getContext() {
        return delegate.getContext();
    }

    public final synchronized boolean isCompleted() {
        return completed;
    }

    /** Completes with a CancellationException-like failure unless already completed. */
    public final boolean cancel(Throwable cause) {
        if (!cancellable) {
            return false;
        }
        Throwable failure = cause != null ? cause : new java.util.concurrent.CancellationException("Continuation cancelled");
        return complete(new HandlerCreationError(failure));
    }

    @Override
    public void resumeWith(Object value) {
        complete(value);
    }

    private boolean complete(Object value) {
        boolean resumeNow;
        synchronized (this) {
            if (completed) {
                return false;
            }
            completed = true;
            result = value;
            resumeNow = decision == SUSPENDED;
            if (!resumeNow) {
                decision = RESUMED;
            }
        }
        if (resumeNow) {
            delegate.resumeWith(value);
        }
        return true;
    }

    /**
     * The result when it is already there (a failure is thrown), else COROUTINE_SUSPENDED: the
     * caller's continuation then gets the result when it comes.
     */
    public final Object getResult() {
        Object value;
        synchronized (this) {
            if (decision == UNDECIDED) {
                decision = SUSPENDED;
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            value = result;
        }
        if (value instanceof HandlerCreationError) {
            Throwable exception = ((HandlerCreationError) value).error;
            if (exception instanceof RuntimeException) {
                throw (RuntimeException) exception;
            }
            if (exception instanceof Error) {
                throw (Error) exception;
            }
            throw new RuntimeException(exception);
        }
        return value;
    }
}
