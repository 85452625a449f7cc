package unnamed;

/**
 * Single-method callback, so a lambda can implement it.
 */
public interface CompletionListener {
    public void onComplete(TaskResult taskResult);

    /**
     * An item that finished for a reason (3: its time ran out), handed on as a task completed
     * with the item.
     */
    default void onComplete(Object item, int reason) {
        TaskResult taskResult = new TaskResult();
        taskResult.setResult(item);
        onComplete(taskResult);
    }
}
