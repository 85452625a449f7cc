package unnamed;

/**
 * Runs a task on the main thread every interval ms while ThreadUtils.pendingRunnables holds TRUE
 * for it; cancelling the task (ThreadUtils.cancelRunnable) ends the loop at the next tick.
 */
public final class RepeatingTask implements Runnable {
    public final Runnable task;
    public final long intervalMillis;
    public final int kind;

    public RepeatingTask(Runnable task, long intervalMillis, int kind) {
        this.task = task;
        this.intervalMillis = intervalMillis;
        this.kind = kind;
    }

    @Override
    public void run() {
        Boolean active = (Boolean) ThreadUtils.pendingRunnables.get(task);
        if (active == null || !active) {
            ThreadUtils.pendingRunnables.remove(task);
            return;
        }
        task.run();
        ThreadUtils.runOnMainDelayed(this, Math.max(1L, intervalMillis));
    }
}
