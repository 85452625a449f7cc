/*
 * Wraps a delegate continuation so that each resume runs with the delegate context's thread
 * elements installed, and the prior thread state is restored afterwards. setThreadLocal records a
 * pair of context and old state for the current thread. That happens from the constructor, or from
 * updateUndispatched on an enclosing instance. afterResume first restores and drops that pair,
 * then resumes the delegate, and clearThreadLocal decides whether afterResume must still undo its
 * own update.
 */
package unnamed;

public final class ThreadLocalCoroutine extends ExceptionHandlerBase {
    public final ThreadLocal threadLocal;

    /**
     * Volatile and only ever set to true, so any thread can see that a pair may exist. The pair
     * itself lives per thread.
     */
    private volatile boolean threadLocalIsSet;

    public ThreadLocalCoroutine(final ContextHolder c, final ContextChain contextChain) {
        // Makes sure the chain given to the superclass carries ContextKey.KEY, which
        // updateUndispatched requires before it searches caller frames for an instance of this
        // class.
        super(c, contextChain.get(ContextKey.KEY) == null ? contextChain.plus(ContextKey.KEY) : contextChain);
        this.threadLocal = new ThreadLocal();
        // When the dispatcher is not a CoroutineDispatcherBase, the updated thread context is saved so
        // afterResume can restore it.
        if (!(c.getContext().get(ContinuationInterceptorKey.INSTANCE) instanceof CoroutineDispatcherBase)) {
            final Object oldState = ThreadContextUtil.updateThreadContext2(contextChain, null);
            ThreadContextUtil.restoreThreadContext2(contextChain, oldState);
            this.setThreadLocal(contextChain, oldState);
        }
    }

    /**
     * Always removes this thread's pair. It returns false only when the flag is set but this
     * thread holds no pair, and true otherwise, including when the flag was never set. A true
     * result tells the caller to restore the context itself.
     */
    public final boolean clearThreadLocal() {
        final boolean threadLocalIsSet = this.threadLocalIsSet;
        final boolean b = true;
        boolean b2 = b;
        if (!threadLocalIsSet || this.threadLocal.get() != null) {
            b2 = false;
        }
        this.threadLocal.remove();
        return !b2;
    }

    /**
     * When a coroutine resumes undispatched (the context carries ContextKey.KEY), finds the
     * ThreadLocalCoroutine up the completion's caller frames and records the thread context it
     * has to restore. Returns that coroutine, or null when there is none.
     */
    public static ThreadLocalCoroutine updateUndispatched(ContextHolder completion, ContextChain context,
            Object oldValue) {
        if (!(completion instanceof StackFrameLink) || context.get(ContextKey.KEY) == null) {
            return null;
        }
        Object frame = completion;
        while (!(frame instanceof ThreadLocalCoroutine)) {
            frame = ((StackFrameLink) frame).getCallerFrame();
            if (frame == null) {
                return null;
            }
        }
        ThreadLocalCoroutine coroutine = (ThreadLocalCoroutine) frame;
        coroutine.setThreadLocal(context, oldValue);
        return coroutine;
    }

    /**
     * Overwrites any earlier pair on this thread.
     */
    public final void setThreadLocal(final ContextChain contextChain, final Object o) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new android.util.Pair(contextChain, o));
    }

    @Override
    public final void afterResume(final Object o) {
        // A pair saved earlier on this thread is restored and removed before the delegate resumes.
        if (this.threadLocalIsSet) {
            final android.util.Pair threadLocalState = (android.util.Pair) this.threadLocal.get();
            if (threadLocalState != null) {
                ThreadContextUtil.restoreThreadContext2((ContextChain) threadLocalState.first, threadLocalState.second);
            }
            this.threadLocal.remove();
        }
        final Object unwrapResult = ViewFinder2.unwrap(o);
        final ContextHolder c = this.delegate;
        final ContextChain context = c.getContext();
        ThreadLocalCoroutine coroutine = null;
        // NO_THREAD_ELEMENTS_TOKEN means the context installed nothing, and then no enclosing
        // coroutine is searched.
        final Object oldState = ThreadContextUtil.updateThreadContext2(context, null);
        if (oldState != ThreadContextUtil.NO_THREAD_ELEMENTS_TOKEN) {
            coroutine = updateUndispatched(c, context, oldState);
        }
        try {
            this.delegate.resumeWith(unwrapResult);
        }
        catch (Throwable t) {
            // On failure the state is restored here unless the found coroutine's pair was already
            // removed during the resume. The throwable is then rethrown.
            if (coroutine == null || coroutine.clearThreadLocal()) {
                ThreadContextUtil.restoreThreadContext2(context, oldState);
            }
            throw t;
        }
        // A normal return follows the same rule: the restore below is skipped only when the found
        // coroutine reports that its pair is gone.
        if (coroutine != null && !coroutine.clearThreadLocal()) {
            return;
        }
        ThreadContextUtil.restoreThreadContext2(context, oldState);
    }
}
