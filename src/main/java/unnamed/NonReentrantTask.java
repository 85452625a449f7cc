package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The run state of a task that may run at most once: it starts NOT_RUN and is moved on by
 * compare-and-set, so only one caller can start or cancel it.
 *
 * It is also the executor of one sequenced task (DynamicHolder.executeAsync): work handed to it
 * goes on to the caller's executor, and nothing more is forwarded once the task is cancelled.
 */
public final class NonReentrantTask extends AtomicReference<Object> implements Executor, Runnable {
    public static int sequence;

    /** The executor the caller asked the task to run on. */
    public Executor executor;
    /** The sequencer whose queue the task belongs to. */
    public Object sequencer;
    /** The work waiting to run on executor. */
    public Runnable task;

    public NonReentrantTask() {
        super(TaskRunState.NOT_RUN);
        sequence++;
    }

    public NonReentrantTask(TaskRunState state) {
        super(state);
        sequence++;
    }

    /** Moves NOT_RUN to STARTED; false when the task was cancelled or started already. */
    public final boolean trySetStarted() {
        return compareAndSet(TaskRunState.NOT_RUN, TaskRunState.STARTED);
    }

    /** Moves NOT_RUN to CANCELLED; false when the task already started or was cancelled. */
    public final boolean trySetCancelled() {
        return compareAndSet(TaskRunState.NOT_RUN, TaskRunState.CANCELLED);
    }

    @Override
    public final void execute(Runnable runnable) {
        // A cancelled task forwards nothing; its executor and sequencer are dropped.
        if (get() == TaskRunState.CANCELLED) {
            this.executor = null;
            this.sequencer = null;
            return;
        }
        this.task = runnable;
        Executor target = this.executor;
        if (target == null) {
            run();
            return;
        }
        try {
            target.execute(this);
        } catch (RuntimeException e) {
            this.task = null;
            throw e;
        }
    }

    @Override
    public final void run() {
        Runnable work = this.task;
        this.task = null;
        if (work != null) {
            work.run();
        }
    }
}
