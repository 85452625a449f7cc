package unnamed;

/**
 * Told when a task completes (success, failure or cancellation alike); ExecutorCallback hands the
 * task on to its executor.
 */
public interface CompleteListener {
    void dispatch(com.google.android.gms.tasks.Task task);
}
