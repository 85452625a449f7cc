package unnamed;

/**
 * Receives the task once it has finished.
 */
public interface CompletionCallback {

    public abstract void onComplete(PendingTask task);
}
