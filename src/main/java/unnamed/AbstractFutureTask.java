package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A task that runs at most once, on the thread that claims it first, and reports its outcome;
 * it is skipped when its future is already done. The claiming thread can be interrupted through
 * {@link #interruptTask} while the task runs.
 */
public abstract class AbstractFutureTask extends AtomicReference<Thread> implements Runnable {
    public static final Thread DONE = new Thread("AbstractFutureTask.DONE");

    @Override
    public final void run() {
        Thread current = Thread.currentThread();
        if (!compareAndSet(null, current)) {
            return;
        }
        boolean willRun = !isTaskDone();
        Object result = null;
        Throwable error = null;
        try {
            if (willRun) {
                result = runTask();
            }
        } catch (Throwable t) {
            error = t;
        } finally {
            // Once DONE is set no interrupt can reach this thread any more.
            if (!compareAndSet(current, DONE)) {
                set(DONE);
            }
            Thread.interrupted();
            if (willRun) {
                if (error == null) {
                    onSuccess(result);
                } else {
                    onFailure(error);
                }
            }
        }
    }

    /** Interrupts the thread that runs the task, if it is still running. */
    public final void interruptTask() {
        Thread runner = get();
        if (runner != null && runner != DONE && compareAndSet(runner, DONE)) {
            runner.interrupt();
        }
    }

    public abstract boolean isTaskDone();

    public abstract Object runTask() throws Exception;

    public abstract void onSuccess(Object result);

    public abstract void onFailure(Throwable error);

    public abstract String pendingToString();

    @Override
    public final String toString() {
        Thread runner = get();
        String state = runner == DONE ? "running=[DONE]" : runner == null ? "running=[NOT STARTED YET]" : "running=[RUNNING ON " + runner.getName() + "]";
        return state + ", " + pendingToString();
    }
}
