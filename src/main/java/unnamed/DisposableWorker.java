/*
 * Worker that hands runnables to a TaskScheduler, tracking immediate and delayed work in separate
 * containers that are both registered in one composite. After dispose, new work is dropped:
 * schedule returns NoOpDisposable.INSTANCE and execute does nothing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DisposableWorker extends TimedExecutor {
    public final DisposableContainer composite;
    public final DisposableContainer delayedTasks;
    /**
     * Volatile so a dispose on one thread is seen by schedule and execute on other threads.
     */
    public volatile boolean disposed;
    public final TaskScheduler executor;
    public final DisposableContainer immediateTasks;

    public DisposableWorker(TaskScheduler scheduler) {
        this.executor = scheduler;
        this.immediateTasks = new DisposableContainer(1);
        this.delayedTasks = new DisposableContainer(0);
        this.composite = new DisposableContainer(1);
        // Registering both containers lets the single composite.dispose() call in dispose reach
        // both of them.
        this.composite.add(this.immediateTasks);
        this.composite.add(this.delayedTasks);
    }

    @Override
    public final Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        if (this.disposed) {
            return NoOpDisposable.INSTANCE;
        }
        return this.executor.scheduleTask(runnable, j, timeUnit, this.delayedTasks);
    }

    @Override
    public final void execute(Runnable runnable) {
        if (!this.disposed) {
            this.executor.scheduleTask(runnable, 0, TimeUnit.MILLISECONDS, this.immediateTasks);
        }
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.composite.dispose();
        }
    }
}
