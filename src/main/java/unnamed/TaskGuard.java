package unnamed;

/**
 * A mutable slot shared between a task and the code that starts it: value carries the result
 * or first error, failure marks a guard whose task must not run, source the object it reads.
 */
public final class TaskGuard {
    public final int kind;
    public Object value;
    public Throwable failure;
    public Object source;

    public TaskGuard(int kind) {
        this.kind = kind;
    }
}
