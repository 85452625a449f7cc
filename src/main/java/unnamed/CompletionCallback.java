package unnamed;

/**
 * Receives the task once it has finished.
 */
public interface CompletionCallback extends com.google.android.gms.tasks.OnCompleteListener {

    public abstract void onComplete(com.google.android.gms.tasks.Task task);
}
