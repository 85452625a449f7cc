/*
 * Runs a Runnable through call while storing the running thread in runner. Afterwards it lazily
 * sets the shared FINISHED marker and clears runner, even if run throws. call always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Runs a [Runnable] while recording the thread that runs it.
 */
public final class ThreadTrackingTask extends FutureRunnableTask implements Callable<Object> {

    private static final long serialVersionUID = 1811839108042568751L;
    public ThreadTrackingTask(Runnable runnable) {
        super(runnable);
    }
    @Override
    public Object call() {
        FutureTask localFinished = FutureRunnableTask.FINISHED;
        runner = Thread.currentThread();
        try {
            runnable.run();
        } finally {
            lazySet(localFinished);
            runner = null;
        }
        return null;
    }
}
