package unnamed;

/**
 * Receives the task once it has finished.
 */
public interface CompletionCallback extends com.google.android.gms.tasks.OnCompleteListener {

    public abstract void onComplete(com.google.android.gms.tasks.Task task);

    /** Work with no task of its own is done: the callback gets a task already completed. */
    default void onDone() {
        onComplete(com.google.android.gms.tasks.Tasks.forResult(null));
    }
}
