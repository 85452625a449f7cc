/*
 * Runs the subclass's doWork and passes any escaping exception to the optional TaskCompleter
 * through trySetException; with no handler, the exception is dropped.
 */
package unnamed;

public abstract class SafeRunnable implements Runnable {
    public final TaskCompleter errorHandler;

    public SafeRunnable() {
        this.errorHandler = null;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            TaskCompleter handler = this.errorHandler;
            if (handler != null) {
                handler.trySetException(e);
            }
        }
    }

    public SafeRunnable(TaskCompleter handler) {
        this.errorHandler = handler;
    }
}
