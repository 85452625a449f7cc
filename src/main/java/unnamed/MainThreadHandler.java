package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs coroutine work on the main thread through a handler. With invokeImmediately, work that is
 * already on the handler's thread runs in place instead of being posted.
 */
public final class MainThreadHandler extends CoroutineDispatcherBase {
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

    @Override
    public String toString() {
        return invokeImmediately ? handler + ".immediate" : handler.toString();
    }
}
