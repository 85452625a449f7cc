package task;

/** The main-thread step of a task built with ItemStateSync.forClass: apply gets the work's result. */
public abstract class TaskCallback<T> {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    public abstract void apply(T result);
}
