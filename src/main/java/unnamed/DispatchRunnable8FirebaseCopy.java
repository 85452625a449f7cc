// DispatchRunnable8's first form, moved out of it: a copy of Firebase's delegating scheduled executor step (each periodic run handed to the owner's executor as a DispatchTask(task, completer, mode)); the DispatchTask(Runnable, DelegatingHandler, int) form it needs is absent, and it is built only by ScheduledTask/ScheduledTaskFactory, which nothing reached builds, so it stays out of the build (left-out.txt).
final class DispatchRunnable8FirebaseCopy {
    public final ExecutorHolder executorOwner;
    public final Runnable task;
    public final DelegatingHandler callback;

    public DispatchRunnable8(ExecutorHolder executorOwner, Runnable task, DelegatingHandler callback, int kind) {
        this.kind = kind;
        this.executorOwner = executorOwner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // kind picks the DispatchTask mode: 0 stays 0, 1 becomes 2, and any other value becomes 1.
        // All three run on the owner's executor.
        switch (this.kind) {
            default: {
                this.executorOwner.executor.execute(new DispatchTask(this.task, this.callback, 1));
                return;
            }
            case 1: {
                this.executorOwner.executor.execute(new DispatchTask(this.task, this.callback, 2));
                return;
            }
            case 0: 
        }
        this.executorOwner.executor.execute(new DispatchTask(this.task, this.callback, 0));
    }
}
