package unnamed;

/**
 * Completes its own TaskImpl. The request constructor also registers a success listener on the
 * request's task.
 */
public final class TaskCompleter {
    public final TaskImpl task = new TaskImpl();

    public TaskCompleter(ServiceWrapper request) {
        CompletionListener listener = new CompletionListener(this);
        TypedHolder2 successListener = new TypedHolder2(request, listener);
        ((TaskImpl) request.delegate).addOnSuccessListener(TaskExecutorHolder.DEFAULT_EXECUTOR, successListener);
    }

    /** The same as setException, under the name the HTTP callbacks use. */
    public final void fail(Exception exception) {
        setException(exception);
    }

    public final void setException(Exception exception) {
        task.setException(exception);
    }

    public final void setResult(Object result) {
        task.setResult(result);
    }

    /**
     * Completes only once, under the task lock; a later call returns false. Listeners are flushed
     * after the lock is released.
     */
    public final boolean trySetException(Exception exception) {
        TaskImpl task = this.task;
        AppUtils3.checkNotNullWithMessage(exception, "Exception must not be null");

        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exception;
        }

        task.listenerQueue.flush(task);
        return true;
    }

    public final void trySetResult(Object result) {
        task.trySetResult(result);
    }

    /**
     * Registers nothing; only the task is created.
     */
    public TaskCompleter() {}
}
