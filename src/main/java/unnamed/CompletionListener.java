package unnamed;

/**
 * Single-method callback, so a lambda can implement it.
 */
public interface CompletionListener {
    public void onComplete(TaskResult taskResult);
}
