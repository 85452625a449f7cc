/*
 * FutureTask that sets its own order for a priority queue. Urgent tasks sort before non-urgent
 * ones. Tasks with the same urgency sort by sequence, which is taken from a shared counter at
 * creation, lowest first. Both constructors log an error through the executor host's log service
 * when the counter hands out Long.MAX_VALUE. Failures are logged with errorMessage before
 * FutureTask stores them.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask extends FutureTask implements Comparable {
    public final ScheduledExecutor pool;
    public final String errorMessage;
    public final long sequence = ScheduledExecutor.taskCounter.getAndIncrement();
    public final boolean urgent;

    public PrioritizedTask(ScheduledExecutor executor, Runnable runnable, boolean urgent, String errorMessage) {
        // A Runnable task completes with a null result.
        super(runnable, null);
        this.pool = executor;
        this.errorMessage = errorMessage;
        this.urgent = urgent;
        if (this.sequence == Long.MAX_VALUE) {
            LogService logService = ((ComponentContext2) executor.host).logService;
            ComponentContext2.checkInitialized(logService);
            logService.error.log("Tasks index overflow");
        }
    }

    public PrioritizedTask(ScheduledExecutor executor, Callable callable, boolean urgent) {
        super(callable);
        this.pool = executor;
        this.errorMessage = "Task exception on worker thread";
        this.urgent = urgent;
        if (this.sequence == Long.MAX_VALUE) {
            LogService logService = ((ComponentContext2) executor.host).logService;
            ComponentContext2.checkInitialized(logService);
            logService.error.log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object obj) {
        PrioritizedTask other = (PrioritizedTask) obj;
        boolean otherUrgent = other.urgent;
        boolean thisUrgent = this.urgent;
        if (thisUrgent != otherUrgent) {
            // Example: this urgent and other not gives -1, so this sorts first.
            return !thisUrgent ? 1 : -1;
        }
        long otherSequence = other.sequence;
        long thisSequence = this.sequence;
        if (thisSequence < otherSequence) {
            return -1;
        }
        if (thisSequence > otherSequence) {
            return 1;
        }
        // Equal sequences log a warning and compare as 0.
        LogService logService = ((ComponentContext2) this.pool.host).logService;
        ComponentContext2.checkInitialized(logService);
        logService.warnings.logValue(thisSequence, "Two tasks share the same index. index");
        return 0;
    }

    @Override
    public final void setException(Throwable throwable) {
        LogService logService = ((ComponentContext2) this.pool.host).logService;
        ComponentContext2.checkInitialized(logService);
        logService.error.logValue(throwable, this.errorMessage);
        // super stores the throwable, so get() rethrows it wrapped in ExecutionException.
        super.setException(throwable);
    }
}
