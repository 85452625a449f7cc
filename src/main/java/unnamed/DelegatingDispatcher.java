/*
 * Wraps a coroutine dispatcher under a fixed name. Dispatch calls go straight to the wrapped
 * dispatcher. Timed calls go to the wrapped dispatcher when it also implements DelayProvider, and
 * otherwise to FallbackDelay.INSTANCE. toString returns only the given name.
 */
package unnamed;

public final class DelegatingDispatcher
        extends CoroutineDispatcherBase implements DelayProvider {
    public final CoroutineDispatcherBase dispatcher;
    public final String name;
    public final DelayProvider delayDelegate;
    
    public DelegatingDispatcher(CoroutineDispatcherBase dispatcher, String name) {
        DelayProvider delay;
        if (dispatcher instanceof DelayProvider) {
            delay = (DelayProvider) dispatcher;
        } else {
            delay = null;
        }
        // The delay delegate is chosen once in the constructor, so both timed methods always reach
        // the same object and never see null.
        this.delayDelegate = delay == null ? FallbackDelay.INSTANCE : delay;
        this.dispatcher = dispatcher;
        this.name = name;
    }
    
    @Override
    public final Disposable2 invokeOnTimeout(long timeMillis, Runnable runnable, ContextChain contextChain) {
        return this.delayDelegate.invokeOnTimeout(timeMillis, runnable, contextChain);
    }
    
    @Override
    public final void scheduleResume(long timeMillis, CallbackHolder cancellableContinuationBase) {
        this.delayDelegate.scheduleResume(timeMillis, cancellableContinuationBase);
    }
    
    @Override
    public final void dispatch(ContextChain contextChain, Runnable runnable) {
        this.dispatcher.dispatch(contextChain, runnable);
    }
    
    @Override
    public final void dispatchSafely(ContextChain contextChain, Runnable runnable) {
        this.dispatcher.dispatchSafely(contextChain, runnable);
    }
    
    @Override
    public final boolean isDispatchNeeded(ContextChain contextChain) {
        return this.dispatcher.isDispatchNeeded(contextChain);
    }
    
    @Override
    public final String toString() {
        // The name replaces the wrapped dispatcher's own text wherever this dispatcher is printed.
        return this.name;
    }
}
