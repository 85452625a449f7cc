/*
 * Bridges Play services task callbacks to a CompletionTarget. Success, failure and cancellation go
 * straight to the target's complete, fail and cancel. onComplete instead wraps the task and this
 * object in a DispatchTask7 and hands it to the executor, so onComplete returns before that work
 * runs. Kind 0 picks dispatch code 28; any other kind picks 29.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Forwards success, failure and cancellation to a {@link CompletionTarget} and runs
 * dispatched work on an {@link Executor}.
 */
public final class ExecutingCallback implements CompletionCallback, FailureListener, SuccessListener, CancelListener {

    public final int kind;
    public final Executor executor;
    public final ThrowingTask callback;
    public final CompletionTarget target;

    public ExecutingCallback(Executor executor, ThrowingTask throwingTask, CompletionTarget target, int i) {
        this.kind = i;
        this.executor = executor;
        this.callback = throwingTask;
        this.target = target;
    }

    // Posts the work for the given task to the executor
    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        // The caller's thread only queues the work; when it runs is up to the executor.
        switch (kind) {
            case 0:
                DispatchTask7 dispatchTask7 = new DispatchTask7(28, this, task);
                executor.execute(dispatchTask7);
                break;
            default:
                dispatchTask7 = new DispatchTask7(29, this, task);
                executor.execute(dispatchTask7);
                break;
        }
    }

    @Override
    public final void throwUnsupported() {
        // Both branches throw UnsupportedOperationException, so kind has no effect here.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onCanceled() {
        target.cancel();
    }

    @Override
    public void onFailure(Exception exception) {
        target.fail(exception);
    }

    @Override
    public void onSuccess(Object object) {
        target.complete(object);
    }
}
