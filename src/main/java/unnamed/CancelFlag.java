package unnamed;

/**
 * A scheduled task that runs only while not cancelled; cancelled is set once a pending job is
 * cancelled, started once it has begun.
 */
public final class CancelFlag implements Runnable {
    public final Runnable task;
    public boolean cancelled;
    public boolean started;

    public CancelFlag(Runnable task) {
        Checks.checkNotNull(task, "task");
        this.task = task;
    }

    @Override
    public final void run() {
        if (!cancelled) {
            started = true;
            task.run();
        }
    }
}
