/*
 * Bridges task outcomes to a Task4 callback: cancellation, failure and success each set the
 * matching state on the callback, while dispatch wraps a pending task in a runnable chosen by kind
 * and queues it on the executor.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Forwards task results to a callback and dispatches pending tasks on an executor.
 */
public final class ExecutorCallback implements CancelListener, SuccessCallback, CompleteListener, SuccessListener {
    /**
     * Picks the runnable that dispatch builds: 0 picks AnimationCallback, and every other value
     * picks DispatchTask4.
     */
    public final int kind;
    public final Executor executor;
    public final Transformer source;
    public final Task4 callback;

    public ExecutorCallback(Executor executor, Transformer source, Task4 callback, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onCanceled() {
        callback.setCanceled();
    }

    @Override
    public void onFailure(Exception exception) {
        callback.setException(exception);
    }

    @Override
    public void onSuccess(Object o) {
        callback.setResult(o);
    }

    @Override
    public void dispatch(com.google.android.gms.tasks.Task pendingTask) {
        // Both branches only build the runnable and queue it, so the pending task is handled on
        // the executor's thread, not the caller's.
        Runnable runnable;
        switch (this.kind) {
            case 0:
                runnable = new AnimationCallback(this, pendingTask, false, 11);
                this.executor.execute(runnable);
                break;
            default:
                runnable = new DispatchTask4(15, this, pendingTask);
                this.executor.execute(runnable);
                break;
        }
    }
}
