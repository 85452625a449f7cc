package unnamed;

/**
 * A task scheduled on its own worker (AbstractScheduler.schedule2): the worker is disposed once
 * the task has run, or when the task is disposed first.
 */
public final class DisposeTask implements Runnable, Disposable {
    public final Runnable run;
    public final TimedExecutor worker;

    public DisposeTask(Runnable run, TimedExecutor worker) {
        this.run = run;
        this.worker = worker;
    }

    @Override
    public final void run() {
        try {
            run.run();
        } finally {
            dispose();
        }
    }

    @Override
    public final void dispose() {
        worker.dispose();
    }
}
