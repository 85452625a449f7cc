package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancelableFuture extends CompletableFuture {
    public final Cancellable task;

    /**
     * Creates a future that also cancels the given task when cancelled with interruption.
     *
     * @param task the async task
     */
    public CancelableFuture(final Cancellable task) {
        this.task = task;
    }

    @Override
    public boolean cancel(final boolean interrupt) {
        // Only an interrupting cancel also cancels the task; the future itself is cancelled either
        // way.
        if (interrupt) {
            task.cancel();
        }
        return super.cancel(interrupt);
    }
}
