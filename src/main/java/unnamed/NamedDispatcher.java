/*
 * Wraps a coroutine dispatcher under a fixed name. Dispatching calls go to the wrapped dispatcher,
 * timing calls go to the delay scheduler chosen in the constructor, and toString returns the name.
 */
package unnamed;

public final class NamedDispatcher extends CoroutineDispatcherBase implements DelayProvider {
    /**
     * Fixed at construction; scheduleResume and invokeOnTimeout both use it, so delayed resumes
     * and timeouts follow the same scheduler.
     */
    public final DelayProvider delayScheduler;
    public final CoroutineDispatcherBase dispatcher;
    public final String name;

    public NamedDispatcher(CoroutineDispatcherBase continuationInterceptor, String str) {
        // Delays are scheduled by the wrapped dispatcher if it can time them itself. Otherwise
        // they go to the shared fallback delay (the main dispatcher, a TimedScheduler, times none).
        DelayProvider scheduleEventLoop = continuationInterceptor instanceof DelayProvider ? (DelayProvider) continuationInterceptor : null;
        this.delayScheduler = scheduleEventLoop == null ? FallbackDelay.INSTANCE : scheduleEventLoop;
        this.dispatcher = continuationInterceptor;
        this.name = str;
    }

    @Override
    public final void scheduleResume(long j, CallbackHolder cancellableContinuation) {
        this.delayScheduler.scheduleResume(j, cancellableContinuation);
    }

    /**
     * Dispatch, yield and the dispatch-needed check all forward unchanged, so this wrapper makes
     * no threading decisions of its own.
     */
    @Override
    public final void dispatch(ContextChain coroutineContext, Runnable runnable) {
        this.dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(ContextChain coroutineContext, Runnable runnable) {
        this.dispatcher.dispatchYield(coroutineContext, runnable);
    }

    @Override
    public final boolean isDispatchNeeded(ContextChain coroutineContext) {
        return this.dispatcher.isDispatchNeeded(coroutineContext);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final Disposable2 invokeOnTimeout(long j, Runnable runnable, ContextChain coroutineContext) {
        return this.delayScheduler.invokeOnTimeout(j, runnable, coroutineContext);
    }
}
