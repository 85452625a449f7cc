package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The AtomicReference value holds the cancellation state. Each execute uses up delegateExecutor,
 * so it must be set again before the next call.
 */
public final class CancellableExecutorTask
    extends AtomicReference
    implements Executor,
    Runnable {

    public static final int STATE_IDLE = 0;
    public Thread runnerThread;
    public Runnable pendingTask;
    public Executor delegateExecutor;
    public HoloGridController ownerHolder;

    public CancellableExecutorTask(Object initialValue) {
        super(initialValue);
    }

    @Override
    public final void execute(Runnable command) {
        // Once cancelled, the command is dropped and both references are released.
        if (get() == TaskRunState.CANCELLED) {
            delegateExecutor = null;
            ownerHolder = null;
            return;
        }

        runnerThread = Thread.currentThread();
        try {
            HoloGridController owner = ownerHolder;
            Objects.requireNonNull(owner);
            MultiRoleHolder taskHolder = (MultiRoleHolder) owner.holder;
            // When execute runs on the holder's primary thread, the command is queued for the loop
            // in run instead of running nested. Its slot is expected to be empty.
            if ((Thread) taskHolder.primary == runnerThread) {
                ownerHolder = null;
                com.google.common.base.Preconditions.checkState((Runnable) taskHolder.secondary == null);
                taskHolder.secondary = command;
                Executor executor = Objects.requireNonNull(delegateExecutor);
                taskHolder.extra = executor;
                delegateExecutor = null;
                return;
            } else {
                Executor executor = delegateExecutor;
                Objects.requireNonNull(executor);
                Executor taskExecutor = executor;
                delegateExecutor = null;
                pendingTask = command;
                taskExecutor.execute(this);
            }
        } finally {
            // runnerThread is only set while execute runs. run compares against it to spot a call
            // from that same thread.
            runnerThread = null;
        }

    }

    /**
     * Runs the pending task. When called on the thread that is inside execute, tasks handed
     * over meanwhile are run here in a loop instead of being nested.
     */
    @Override
    public final void run() {
        Thread current = Thread.currentThread();
        Runnable task;
        if (current != runnerThread) {
            task = pendingTask;
            Objects.requireNonNull(task);
            pendingTask = null;
            task.run();
        } else {
            MultiRoleHolder holder = new MultiRoleHolder(11);
            holder.primary = current;
            HoloGridController owner = this.ownerHolder;
            Objects.requireNonNull(owner);
            owner.holder = holder;
            this.ownerHolder = null;

            try {
                task = this.pendingTask;
                Objects.requireNonNull(task);
                this.pendingTask = null;
                task.run();

                // Both slots are cleared before a queued command runs, so a command queued during
                // it is picked up on the next pass. The loop ends once either slot is empty.
                while (true) {
                    Runnable next = (Runnable) holder.secondary;
                    if (next == null) {
                        return;
                    }

                    Executor executor = (Executor) holder.extra;
                    if (executor == null) {
                        return;
                    }

                    holder.secondary = null;
                    holder.extra = null;
                    executor.execute(next);
                }
            } finally {
                // Clearing primary stops later execute calls from this thread from queuing into
                // this holder.
                holder.primary = null;
            }

        }
    }

}
