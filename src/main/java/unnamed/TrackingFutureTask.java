/*
 * Runs a wrapped Runnable as a Callable that always returns null, recording the running thread in
 * runner while it runs.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class TrackingFutureTask extends TaskBase
        implements Callable {

    private static final long serialVersionUID = 1811839108042568751L;

    @Override
    public final Object call() {
        FutureTask initialTask = TaskBase.DONE;
        runner = Thread.currentThread();
        try {
            runnable.run();
        } finally {
            lazySet(initialTask);
            runner = null;
        }
        return null;
    }

    public TrackingFutureTask(Runnable runnable) {
        super(runnable);
    }
}
