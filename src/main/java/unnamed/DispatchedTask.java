/*
 * Runnable that resumes a continuation with a result taken from the subclass, inside that
 * continuation's thread context. run installs the context's thread elements, checks the job for
 * cancellation in modes 1 and 2, resumes with the failure, the cancellation or the unboxed value,
 * then restores the thread context; any throwable escaping this goes to handleFatalException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends TimedRunnable {

    /**
     * Modes 1 and 2 make run check the context's job for cancellation before resuming.
     */
    public int resumeMode;

    public DispatchedTask(int i) {
        super(0L, false);
        this.resumeMode = i;
    }

    public abstract Continuation getDelegate();

    public abstract Object takeState();

    public void onCancelled(CancellationException cancellationException) {
    }

    public Object unboxResult(Object obj) {
        return obj;
    }

    /**
     * Returns the cause stored in a FailureHolder state, or null for any other state, which counts
     * as success.
     */
    public Throwable takeException(Object obj) {
        FailureHolder failureHolder = obj instanceof FailureHolder ? (FailureHolder) obj : null;
        if (failureHolder != null) {
            return failureHolder.cause;
        }
        return null;
    }

    /**
     * Wraps the throwable in a CacheError whose message names this task and reports it through the
     * delegate context's exception handling.
     */
    public final void handleFatalException(Throwable exception) {
        CacheError cacheError = new CacheError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        ProviderUtils.handleCoroutineException(getDelegate().getContext(), cacheError);
    }

    @Override
    public final void run() {
        try {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) getDelegate();
            Continuation continuation = dispatchedContinuation.continuation;
            Object obj = dispatchedContinuation.countOrElement;
            ContextChain context = continuation.getContext();
            Object updateThreadContextState = ThreadContextUtil.updateThreadContext2(context, obj);
            JobHandle job = null;
            ThreadLocalCoroutine undispatchedCoroutine;
            // Thread elements are swapped only when the context has any; then updateUndispatched
            // may return a coroutine whose clearThreadLocal result decides the restore below.
            if (updateThreadContextState != ThreadContextUtil.NO_THREAD_ELEMENTS_TOKEN) {
                undispatchedCoroutine = ThreadLocalCoroutine.updateUndispatched(continuation, context, updateThreadContextState);
            } else {
                undispatchedCoroutine = null;
            }
            try {
                ContextChain context2 = continuation.getContext();
                Object takeState = takeState();
                Throwable takeException = takeException(takeState);
                // The job is read only for a successful state in modes 1 or 2, so a failure
                // resumes with its own exception.
                if (takeException == null) {
                    int i = this.resumeMode;
                    if (i == 1 || i == 2) {
                        job = (JobHandle) context2.get(PreferencesSerializer.KIND_EIGHT);
                    }
                }
                // An inactive job overrides the taken state: onCancelled runs, then the
                // continuation resumes with the job's cancellation exception.
                if (job != null && !job.isActive()) {
                    CancellationException exceptionOrNull = job.getCancellationException();
                    onCancelled(exceptionOrNull);
                    continuation.resumeWith(new HandlerCreationError(exceptionOrNull));
                } else if (takeException != null) {
                    continuation.resumeWith(new HandlerCreationError(takeException));
                } else {
                    continuation.resumeWith(unboxResult(takeState));
                }
            } catch (Throwable ex) {
                // The thread context is restored before rethrowing, so the thread does not keep
                // the coroutine's elements.
                if (undispatchedCoroutine == null || undispatchedCoroutine.clearThreadLocal()) {
                    ThreadContextUtil.restoreThreadContext2(context, updateThreadContextState);
                }
                throw ex;
            }
            // Restores unless an undispatched coroutine returns false from clearThreadLocal.
            if (undispatchedCoroutine != null && !undispatchedCoroutine.clearThreadLocal()) {
                return;
            }
            ThreadContextUtil.restoreThreadContext2(context, updateThreadContextState);
        } catch (Throwable ex) {
            handleFatalException(ex);
        }
    }
}
