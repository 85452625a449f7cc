package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs coroutine work on the main thread through a handler. With invokeImmediately, work that is
 * already on the handler's thread runs in place instead of being posted. Delays are posted to the
 * same handler.
 */
public final class MainThreadHandler extends CoroutineDispatcherBase implements DelayProvider {
    public final Handler handler;
    public final boolean invokeImmediately;

    public MainThreadHandler(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }

    @Override
    public void dispatch(ContextChain context, Runnable block) {
        if (!handler.post(block)) {
            throw new IllegalStateException("The task was rejected, the handler underlying the dispatcher '" + this + "' was closed");
        }
    }

    @Override
    public boolean isDispatchNeeded(ContextChain context) {
        return !invokeImmediately || Looper.myLooper() != handler.getLooper();
    }

    /** The continuation resumes on the handler's thread (UiTaskRunner kind 5); a cancel removes the post. */
    @Override
    public void scheduleResume(long timeMillis, CallbackHolder continuation) {
        UiTaskRunner block = new UiTaskRunner(5, this, continuation);
        if (handler.postDelayed(block, Math.min(timeMillis, 4611686018427387903L))) {
            continuation.invokeOnCancellation(cause -> {
                handler.removeCallbacks(block);
                return UnitSingleton.INSTANCE;
            });
        } else {
            cancelOnRejection(continuation.context, block);
        }
    }

    @Override
    public Disposable2 invokeOnTimeout(long timeMillis, Runnable block, ContextChain context) {
        if (handler.postDelayed(block, Math.min(timeMillis, 4611686018427387903L))) {
            return () -> handler.removeCallbacks(block);
        }
        cancelOnRejection(context, block);
        return () -> { };
    }

    /** A closed handler: the job is cancelled and the block still runs on the worker pool. */
    private void cancelOnRejection(ContextChain context, Runnable block) {
        ExecutorDispatcher.reportRejection(context, new java.util.concurrent.RejectedExecutionException(
                "The task was rejected, the handler underlying the dispatcher '" + this + "' was closed"));
        DefaultDispatcher.INSTANCE.dispatch(context, block);
    }

    @Override
    public String toString() {
        return invokeImmediately ? handler + ".immediate" : handler.toString();
    }
}
