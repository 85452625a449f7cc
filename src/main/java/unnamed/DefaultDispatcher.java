/*
 * Shared coroutine dispatcher backed by a single WorkerScheduler, which the static initializer
 * builds from SchedulerDefaults. dispatch and dispatchYield both hand the runnable to that
 * scheduler, passing 6 and 2 respectively to dispatchTask. getExecutor exposes the same scheduler,
 * and close always throws.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DefaultDispatcher extends BaseDispatcher {
    public static final DefaultDispatcher INSTANCE;
    public WorkerScheduler scheduler;

    static {
        int corePoolSize = SchedulerDefaults.corePoolSize;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        defaultDispatcher.scheduler = new WorkerScheduler(SchedulerDefaults.schedulerName, corePoolSize, SchedulerDefaults.maxPoolSize, SchedulerDefaults.keepAliveTime);
        INSTANCE = defaultDispatcher;
    }

    @Override
    public final CoroutineDispatcherBase limitedParallelism(int i, String str) {
        AppListUtils.checkParallelism(i);
        // Parallelism at or above the core pool size needs no limit: a null name returns this
        // dispatcher, and a non-null name wraps it in a NamedDispatcher. Smaller counts go to the
        // base class; with a core size of 4, i=2 takes that path.
        return i >= SchedulerDefaults.corePoolSize ? str != null ? new NamedDispatcher(this, str) : this : super.limitedParallelism(i, str);
    }

    @Override
    public final Executor getExecutor() {
        return this.scheduler;
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void dispatch(ContextChain coroutineContext, Runnable runnable) {
        WorkerScheduler.dispatchTask(this.scheduler, runnable, 6);
    }

    @Override
    public final void dispatchYield(ContextChain coroutineContext, Runnable runnable) {
        WorkerScheduler.dispatchTask(this.scheduler, runnable, 2);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
