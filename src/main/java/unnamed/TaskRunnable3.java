package unnamed;

/**
 * A runnable that runs {@link #execute()} and passes any thrown {@link Exception} to
 * {@link #onError(Exception)}.
 */
public abstract class TaskRunnable3 implements Runnable {

    public final TaskCompleter callback;


    public TaskRunnable3() {
        this.callback = null;
    }

    /**
     * Constructs a {@link TaskRunnable3}.
     *
     * @param callback The callback to handle exceptions that occur when executing this runnable.
     */
    public TaskRunnable3(TaskCompleter callback) {
        this.callback = callback;
    }

    /**
     * Override this method to perform the task's work.
     */
    public abstract void execute();

    /**
     * Passes the {@code Exception} in case of an error, can be overridden for custom error handling.
     * @param e The exception that occurred.
     */
    public void onError(Exception e) {
        if (callback != null) callback.trySetException(e);
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            onError(e);
        }
    }
}
