/*
 * Wraps a Runnable so that any Throwable it throws is logged at SEVERE and passed to CrashState
 * and ErrorReporter instead of reaching the thread that runs it.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogExceptionRunnable
        implements Runnable {

    public final Runnable runnable;
    public static final Logger logger = Logger.getLogger(LogExceptionRunnable.class.getName());

    public LogExceptionRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable throwable) {
            logger.log(Level.SEVERE, "Exception while executing runnable " + this.runnable, throwable);
            CrashState.report(throwable);
            ErrorReporter.report(throwable);
            return;
        }
    }

    @Override
    public final String toString() {
        return "LogExceptionRunnable(" + String.valueOf(this.runnable) + ")";
    }
}
