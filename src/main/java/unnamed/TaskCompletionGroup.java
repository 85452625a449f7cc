package unnamed;

/** Counts down the tasks of a group; the completion runs once the last one is done. */
public final class TaskCompletionGroup {
    public final Object lock = new Object();
    public int remaining;
    public final Runnable onComplete;

    public TaskCompletionGroup(int count, Runnable onComplete) {
        this.remaining = count;
        this.onComplete = onComplete;
    }

    /** Called under lock. */
    public final void markDone() {
        remaining--;
        if (remaining == 0 && onComplete != null) {
            onComplete.run();
        }
    }
}
