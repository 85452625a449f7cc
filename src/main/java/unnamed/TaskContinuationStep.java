package unnamed;

/**
 * Runs after a task completes, successful or not, and returns the next result (a value or a
 * task, depending on the chain).
 */
public interface TaskContinuationStep extends com.google.android.gms.tasks.Continuation {
}
