package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Executor service whose submit methods return {@link ListenableFuture}s, backed by the served
 * {@link ListenableFutureTask} tasks created in newTaskFor.
 * <p>
 * Implements AutoCloseable so it can be used in a try-with-resources block.
 */
public abstract class ListenableExecutorService
        extends AbstractExecutorService
        implements ListeningExecutorService, AutoCloseable {

    /**
     * The casts in the submit overloads depend on this returning a ListenableFutureTask, because
     * AbstractExecutorService.submit wraps every task through newTaskFor. Both overloads are
     * final, so subclasses cannot break that cast.
     */
    @Override
    public final <T> RunnableFuture<T> newTaskFor(final Runnable runnable, final T value)
        { return ListenableFutureTask.create(runnable, value); }

    @Override
    public ListenableFuture<?> submit(final Runnable task)
        { return (ListenableFuture<?>) super.submit(task); }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(final Callable<T> callable)
        { return ListenableFutureTask.create(callable); }

    @Override
    public <T> ListenableFuture<T> submit(final Runnable task, final T result)
        { return (ListenableFuture<T>) super.submit(task, result); }

    @Override
    public <T> ListenableFuture<T> submit(final Callable<T> task)
        { return (ListenableFuture<T>) super.submit(task); }

    /**
     * Shutdown this thread pool
     */
    @Override
    public final void close() {
        // We don't want to attempt to shutdown the common pool.
        if ((Object) this == ForkJoinPool.commonPool())
            return;

        // Nothing to do once the executor has terminated.
        if (isTerminated()) return;

        // shutdown rejects new tasks but lets queued ones finish; shutdownNow below runs only
        // after an interrupt.
        shutdown();

        boolean terminated = false;
        boolean interrupted = false;

        // An interrupt never ends the wait, it is only remembered, so close returns only once the
        // executor has terminated.
        while (!terminated) {
            try {
                // Keep waiting until the executor is terminated;
                // each wait lasts up to a day.
                terminated = awaitTermination(1, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // On the first interruption, ask the running tasks to stop so we
                // terminate as fast as possible.
                if (!interrupted) {
                    shutdownNow();
                    interrupted = true;
                }
            }
        }

        // Remember to reset the thread's interrupted state.
        if (interrupted)
            Thread.currentThread().interrupt();
    }
}
