/*
 * Uncaught-exception handler that checks the scheduler's ComponentContext2 log is initialized and
 * then logs the throwable to its error log, tagged with the thread name given at construction.
 */
package unnamed;

public final class TaskExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final TaskScheduler scheduler;
    public final String threadName;

    public TaskExceptionHandler(TaskScheduler scheduler, String threadName) {
        this.scheduler = scheduler;
        this.threadName = threadName;
    }

    /**
     * Synchronized, so throwables from several threads are logged one at a time.
     */
    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        LogService log = ((ComponentContext2) scheduler.controller).log;
        ComponentContext2.checkInitialized(log);
        log.error.logValue(th, threadName);
    }
}
