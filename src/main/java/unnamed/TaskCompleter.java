package unnamed;

/**
 * Completes its own task (the library's TaskCompletionSource).
 */
public final class TaskCompleter extends com.google.android.gms.tasks.TaskCompletionSource {
    public final com.google.android.gms.tasks.Task task = getTask();

    /** The same as setException, under the name the HTTP callbacks use. */
    public final void fail(Exception exception) {
        setException(exception);
    }

    // setException, setResult, trySetException and trySetResult are the library's: each completes
    // the task only once and then runs its listeners.

    /**
     * Registers nothing; only the task is created.
     */
    public TaskCompleter() {}

    /** The task is canceled when the token is. */
    public TaskCompleter(com.google.android.gms.tasks.CancellationToken token) {
        super(token);
    }

    /** Completes this source with the request's task result once that task succeeds (on the main thread). */
    public TaskCompleter(ServiceWrapper request) {
        ((com.google.android.gms.tasks.Task) request.delegate).addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, this::setResult);
    }
}
