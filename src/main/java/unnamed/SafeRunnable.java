package unnamed;

/**
 * Exceptions thrown by doWork go to errorHandler when one is set and are otherwise dropped, so run
 * never throws them.
 */
public abstract class SafeRunnable implements Runnable {
    public final AppSetIdCallback errorHandler;

    public SafeRunnable() {
        this.errorHandler = null;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            AppSetIdCallback handler = this.errorHandler;
            if (handler != null) {
                handler.onError(e);
            }
        }
    }

    public SafeRunnable(AppSetIdCallback handler) {
        this.errorHandler = handler;
    }
}
