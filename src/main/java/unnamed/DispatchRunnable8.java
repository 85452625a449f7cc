package unnamed;

public final class DispatchRunnable8
implements Runnable {
    public final int kind;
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
