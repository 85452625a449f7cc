/*
 * Event-loop base that keeps a use count in ctx and a FIFO deque of DispatchedTask objects,
 * created on first enqueue. acquireReference adds 1 for a regular use or 2^32 for an unbounded
 * one, and releaseReference subtracts the same amount. shutdown runs once ctx drops to zero or
 * below, but only after some regular acquire has set state.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

public abstract class AbstractEventLoop extends CoroutineDispatcherBase {
    public static final int DEFAULT_STATE = 0;
    public long ctx;
    public boolean state;
    public ArrayDeque data;

    public abstract long getIdleTimeout();

    public abstract void shutdown();

    @Override // unnamed.CoroutineDispatcherBase
    public final CoroutineDispatcherBase limitedParallelism(int i, String str) {
        AppListUtils.checkParallelism(1);
        if (str != null) {
            return new DelegatingDispatcher(this, str);
        }
        return this;
    }

    public final void releaseReference(boolean unbounded) {
        // Example: one regular and one unbounded acquire give 2^32 + 1. Releasing both brings ctx
        // back to 0 and, with state set, triggers shutdown.
        this.ctx -= unbounded ? 1L << 32 : 1L;
        if (this.ctx <= 0 && this.state) {
            shutdown();
        }
    }

    public final void enqueueTask(DispatchedTask task) {
        ArrayDeque tasks = this.data;
        if (tasks == null) {
            tasks = new ArrayDeque();
            this.data = tasks;
        }
        tasks.addLast(task);
    }

    public final void acquireReference(boolean unbounded) {
        this.ctx = (unbounded ? 1L << 32 : 1L) + this.ctx;
        if (!unbounded) {
            this.state = true;
        }
    }

    public final boolean runNextTask() {
        ArrayDeque tasks = this.data;
        if (tasks == null) {
            return false;
        }
        DispatchedTask next = tasks.isEmpty() ? null : (DispatchedTask) tasks.removeFirst();
        if (next == null) {
            return false;
        }
        next.run();
        return true;
    }
}
