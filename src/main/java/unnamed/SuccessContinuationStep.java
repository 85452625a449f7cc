package unnamed;

/**
 * Runs after a task succeeds, with its result, and returns the task that continues the chain.
 */
public interface SuccessContinuationStep extends com.google.android.gms.tasks.SuccessContinuation {
}
