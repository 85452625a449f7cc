/*
 * Continuation base that keeps the coroutine context taken from its completion. It lazily produces
 * and caches the intercepted form of itself. intercepted() looks up a dispatcher under
 * ContinuationInterceptorKey and wraps this in a DispatchedContinuation, or uses this itself when
 * there is none. releaseIntercepted undoes a wrapper made that way and leaves the cache pointing
 * at this.
 */
package unnamed;

public abstract class ContinuationBase extends BaseContinuation {
    /**
     * Holds null until intercepted() first runs, then either a DispatchedContinuation or this.
     */
    private transient ContextHolder<Object> intercepted;
    private final ContextChain _context;

    public ContinuationBase(ContextHolder<Object> completion) {
        // A null completion gives a null context, and getContext() then throws
        // NullPointerException when it checks it.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public ContextChain getContext() {
        ContextChain context = _context;
        // Fails fast with NullPointerException if no context was supplied.
        context.getClass();

        return context;
    }

    /**
     * Wraps this in DispatchedContinuation when the context holds a dispatcher, otherwise caches itself.
     * The same object is returned until releaseIntercepted runs.
     */
    public final ContextHolder<Object> intercepted() {
        ContextHolder<Object> intercepted = this.intercepted;
        if (intercepted == null) {
            // A context without an interceptor element yields null here, which leads to the
            // no-wrapper branch.
            CoroutineDispatcherBase dispatcher = (CoroutineDispatcherBase) getContext().get(ContinuationInterceptorKey.INSTANCE);
            if (dispatcher != null) {
                DispatchedContinuation continuation2 = new DispatchedContinuation(dispatcher, this);
                this.intercepted = continuation2;
                return continuation2;
            } else {
                intercepted = this;
                this.intercepted = this;
            }

            return intercepted;
        }

        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        ContextHolder<Object> intercepted = this.intercepted;
        // Only a wrapper built by intercepted() needs releasing; a null or self cache has nothing
        // to undo.
        if (intercepted != null && intercepted != this) {
            KeyedItem element = getContext().get(ContinuationInterceptorKey.INSTANCE);
            // The context must still hold an interceptor when a wrapper exists; otherwise this
            // throws NullPointerException.
            element.getClass();

            CoroutineDispatcherBase coroutineDispatcherBase = (CoroutineDispatcherBase) element;

            DispatchedContinuation exception = (DispatchedContinuation) intercepted;
            exception.reset();

            // Cancels the callback holder attached to the wrapper, if it has one.
            CallbackHolder continuationBase = exception.getHolder();
            if (continuationBase != null) {
                continuationBase.cancel();
            }
        }

        // After release the field is non-null (this continuation itself), so intercepted() returns
        // it instead of creating a new wrapper.
        this.intercepted = this;
    }

    /**
     * Primary constructor; passes the completion up and stores the context unchanged, even if it
     * is null.
     */
    public ContinuationBase(ContextHolder<Object> completion, ContextChain context) {
        super(completion);
        _context = context;
    }
}
