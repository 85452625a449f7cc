package unnamed;

/**
 * Thrown when the result of a task that failed is asked for; the task's failure is the cause.
 */
public final class TaskFailureException extends RuntimeException {

    public TaskFailureException(Throwable cause) {
        super(cause);
    }
}
