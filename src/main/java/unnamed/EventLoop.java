/*
 * Base for a dispatcher that runs queued tasks one at a time on the calling thread. enqueue
 * appends to a TaskQueue that is created on first use, and processNextTask takes tasks from its
 * head in FIFO order. A use count is raised and lowered in two weights, and shutdown runs when the
 * count drops to zero or below after incrementUseCount(false) has been called at least once.
 */
package unnamed;

public abstract class EventLoop extends CoroutineDispatcherBase {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public long referenceCount;
    public boolean shared;
    public TaskQueue queue;

    @Override
    public final CoroutineDispatcherBase limitedParallelism(int parallelism, String name) {
        AppListUtils.checkParallelism(1);
        return name != null ? new NamedDispatcher(this, name) : this;
    }

    // Shared uses are counted in the upper 32 bits, unshared uses in the lower ones
    public final void decrementUseCount(boolean value) {
        this.referenceCount -= value ? 4294967296L : 1L;
        // For example, incrementUseCount(true) followed by decrementUseCount(true) goes from
        // 4294967296 to 0. That triggers shutdown only if an earlier incrementUseCount(false) set
        // the flag.
        if (this.referenceCount <= 0 && this.shared) {
            shutdown();
        }
    }

    public final void enqueue(DispatchedTask jrp) {
        TaskQueue queue = this.queue;
        if (queue == null) {
            TaskQueue jobHolderLockCondition = new TaskQueue();
            this.queue = jobHolderLockCondition;
            queue = jobHolderLockCondition;
        }
        queue.addLast(jrp);
    }

    public final void incrementUseCount(boolean value) {
        this.referenceCount += value ? 4294967296L : 1L;
        if (!value) {
            this.shared = true;
        }
    }

    /**
     * Runs at most one task, synchronously, and reports whether it ran one. No queue and an empty
     * queue both return false.
     */
    public final boolean processNextTask() {
        DispatchedTask task;
        TaskQueue queue = this.queue;
        if (queue != null) {
            if (queue.isEmpty()) {
                task = null;
            } else {
                task = (DispatchedTask) queue.removeFirst();
            }
            if (task != null) {
                task.run();
                return true;
            }
            return false;
        }
        return false;
    }

    public abstract long getNextTime();

    public abstract void shutdown();
}
