package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** Runs each task on the handler's thread; a handler whose looper has quit rejects it. */
public final class HandlerBackedExecutor implements Executor {
    public final Handler handler;
    public final int kind;

    public HandlerBackedExecutor(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        if (!handler.post(runnable)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
