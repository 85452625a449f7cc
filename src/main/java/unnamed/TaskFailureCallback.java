package unnamed;

/** Hands a failed operation back to its task: the task runs, as it would on success. */
public final class TaskFailureCallback implements FailureCallback {
    public final Runnable task;

    public TaskFailureCallback(Runnable task) {
        this.task = task;
    }

    @Override
    public void onFailure(ErrorInfo error) {
        task.run();
    }
}
