/*
 * Adapts an AbstractScheduler as a coroutine dispatcher that also handles delays. dispatch
 * schedules the block with zero delay, scheduleResume schedules a resume task after the given
 * milliseconds and registers a cancellation handler built on that task's future, and
 * invokeOnTimeout returns a handle that disposes the scheduled block.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class SchedulerDispatcher extends CoroutineDispatcherBase implements DelayProvider {

    public final AbstractScheduler scheduler;

    public SchedulerDispatcher(AbstractScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void dispatch(ContextChain context, Runnable block) {
        scheduler.schedule2(block, 0L, TimeUnit.NANOSECONDS);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashCode both use the scheduler's identity, so two dispatchers that wrap
        // the same scheduler instance are equal and hash alike.
        return other instanceof SchedulerDispatcher && ((SchedulerDispatcher) other).scheduler == scheduler;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(scheduler);
    }

    @Override
    public final String toString() {
        return scheduler.toString();
    }

    @Override
    public final void scheduleResume(long time, CallbackHolder continuation) {
        TaskRunnable14 task = new TaskRunnable14(9, continuation, this);
        final Disposable future = scheduler.schedule2(task, time, TimeUnit.MILLISECONDS);
        continuation.invokeOnCancellation(new CancelHandler(8, future));
    }

    @Override
    public final Disposable2 invokeOnTimeout(long timeMillis, Runnable block, ContextChain context) {
        final Disposable future = scheduler.schedule2(block, timeMillis, TimeUnit.MILLISECONDS);
        // Disposing the returned handle disposes the scheduled future for the block.
        return () -> future.dispose();
    }
}
