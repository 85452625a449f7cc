package unnamed;

/**
 * A dispatcher that can run things after a delay: resume a continuation, or run a block and
 * hand back a handle that cancels it.
 */
public interface DelayProvider {
    void scheduleResume(long timeMillis, CallbackHolder continuation);

    Disposable2 invokeOnTimeout(long timeMillis, Runnable block, ContextChain context);
}
