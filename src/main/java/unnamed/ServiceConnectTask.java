/*
 * SafeRunnable task that, under the ReviewManager's lock, registers a pending callback, counts an
 * active call and hands the service task to the manager to execute. The superclass receives the
 * first completer, and this task's own work uses the second.
 */
package unnamed;

public final class ServiceConnectTask extends SafeRunnable {
    public final TaskCompleter connection;
    public final SafeRunnable listener;
    public final ReviewManager owner;

    public ServiceConnectTask(ReviewManager reviewManager, TaskCompleter appSetIdCallback, TaskCompleter appSetIdCallback2, SafeRunnable serviceTask) {
        super(appSetIdCallback);
        this.connection = appSetIdCallback2;
        this.listener = serviceTask;
        this.owner = reviewManager;
    }

    @Override
    public final void doWork() {
        synchronized (this.owner.lock) {
            ReviewManager reviewManager = this.owner;
            TaskCompleter appSetIdCallback = this.connection;
            reviewManager.pendingCallbacks.add(appSetIdCallback);
            appSetIdCallback.task.addOnCompleteListener(new InsetsAnimationBounds(12, reviewManager, appSetIdCallback));
            // getAndIncrement returns the old count, so the message is logged only when a call was
            // already active. The count rises either way.
            if (this.owner.activeCalls.getAndIncrement() > 0) {
                this.owner.logger.log("Already connected to the service.");
            }
            ReviewManager.execute(this.owner, this.listener);
        }
    }
}
