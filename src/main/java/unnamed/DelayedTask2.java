/*
 * Scheduled task that hands its due time to the superclass; when run, it passes its SchedulerState
 * to the continuation's onEvent, and its string form appends the continuation.
 */
package unnamed;

public final class DelayedTask2 extends DelayedTask3 {
    public final SchedulerState task;
    public final CallbackHolder continuation;

    public DelayedTask2(SchedulerState task, long time, CallbackHolder continuation) {
        super(time);
        this.task = task;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        this.continuation.onEvent(this.task);
    }

    @Override
    public final String toString() {
        return super.toString() + this.continuation;
    }
}
