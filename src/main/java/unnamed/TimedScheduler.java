/*
 * Scheduler that submits work to a TaskScheduler and tracks it in one of two containers:
 * immediateTasks for execute and delayedTasks for schedule. Both containers are grouped under
 * tasks. On the first call, dispose sets the volatile flag and disposes that group. After that,
 * neither execute nor schedule submits anything.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimedScheduler extends TimedExecutor
{
    public volatile boolean disposed;
    public final TaskScheduler executor;
    public final DisposableContainer immediateTasks;
    public final DisposableContainer delayedTasks;
    public final DisposableContainer tasks;
    
    public TimedScheduler(final TaskScheduler executor) {
        this.executor = executor;
        this.immediateTasks = new DisposableContainer(1);
        this.delayedTasks = new DisposableContainer(0);
        (this.tasks = new DisposableContainer(1)).add(this.immediateTasks);
        this.tasks.add(this.delayedTasks);
    }
    
    @Override
    public final Disposable schedule(final Runnable runnable, final long n, final TimeUnit timeUnit) {
        // After disposal no task is submitted, and callers get the no-op disposable instead.
        if (this.disposed) {
            return NoOpDisposable.INSTANCE;
        }
        return this.executor.scheduleTask(runnable, n, timeUnit, this.delayedTasks);
    }
    
    @Override
    public final void execute(final Runnable runnable) {
        if (this.disposed) {
            return;
        }
        // A zero-millisecond delay sends immediate work through the same scheduleTask path as
        // delayed work.
        this.executor.scheduleTask(runnable, 0L, TimeUnit.MILLISECONDS, this.immediateTasks);
    }
    
    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.tasks.dispose();
        }
    }
}
