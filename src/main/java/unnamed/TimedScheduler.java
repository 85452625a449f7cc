package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimedScheduler extends TimedExecutor
{
    public volatile boolean disposed;
    public final CustomThreadPoolExecutor executor;
    public final DisposableSet immediateTasks;
    public final DisposableSet delayedTasks;
    public final DisposableSet tasks;
    
    public TimedScheduler(final CustomThreadPoolExecutor executor) {
        this.executor = executor;
        this.immediateTasks = new DisposableSet(1);
        this.delayedTasks = new DisposableSet(0);
        (this.tasks = new DisposableSet(1)).add(this.immediateTasks);
        this.tasks.add(this.delayedTasks);
    }
    
    @Override
    public final Disposable schedule(final Runnable runnable, final long n, final TimeUnit timeUnit) {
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
