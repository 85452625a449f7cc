package task;

/**
 * The work of a task built with ItemStateSync.forClass: compute runs off the main thread and its
 * result goes to the task's TaskCallback.
 */
public abstract class BackgroundTask<T> {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    public abstract T compute();
}
