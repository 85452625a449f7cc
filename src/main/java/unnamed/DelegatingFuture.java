/*
 * A future that holds one InterruptibleRunnable, built around a Callable, and drops it after it
 * has run or once the future completes. If completion came from an interruption, afterDone
 * interrupts the held task first, and pendingToString shows the task while it is still held.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class DelegatingFuture extends MenuHelper implements RunnableFuture<Object> {
    /**
     * Volatile so that a cancelling thread sees the task set or cleared by the running thread;
     * null means there is nothing left to run or interrupt.
     */
    public volatile InterruptibleRunnable delegate;

    public DelegatingFuture(Callable callable) {
        this.delegate = new CallableTask(this, callable);
    }

    /**
     * Leaves delegate null, so run does nothing until a task is assigned.
     */
    public DelegatingFuture() {
    }

    @Override
    public final void afterDone() {
        if (wasInterrupted()) {
            InterruptibleRunnable task = this.delegate;
            if (task != null) {
                task.interrupt();
            }
        }
        // Cleared after completion so the finished future no longer holds the task or its
        // Callable.
        this.delegate = null;
    }

    @Override
    public final String pendingToString() {
        InterruptibleRunnable task = this.delegate;
        return task != null ? "task=[" + task + "]" : super.pendingToString();
    }

    @Override // java.lang.Runnable
    public final void run() {
        InterruptibleRunnable task = this.delegate;
        if (task != null) {
            task.run();
        }
        // Cleared after one run, so a second call to run does nothing.
        this.delegate = null;
    }
}
