package unnamed;

/**
 * At its scheduled time it resumes the continuation on the given task.
 */
public final class DelayedTask2 extends DelayedTask3 {
    public final SchedulerState task;
    public final CancellableContinuation continuation;

    public DelayedTask2(SchedulerState task, long time, CancellableContinuation continuation) {
        super(time);
        this.task = task;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        this.continuation.resumeOn(this.task);
    }

    @Override
    public final String toString() {
        // Appends the continuation for debugging.
        return super.toString() + this.continuation;
    }
}
