package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * An executor that posts each task to a handler's thread. Kind 1 is the main-thread executor of
 * the task executor SharedState (kind 26): it posts to that state's main-looper handler.
 */
public final class PostingExecutor implements Executor {
    public final int kind;
    public final Object owner;

    public PostingExecutor(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public Handler getHandler() {
        Object target = kind == 1 ? ((SharedState) owner).holder : owner;
        return (Handler) target;
    }

    @Override
    public void execute(Runnable runnable) {
        // A handler whose looper has quit refuses the task.
        if (!getHandler().post(runnable)) {
            throw new RejectedExecutionException(getHandler() + " is shutting down");
        }
    }
}
