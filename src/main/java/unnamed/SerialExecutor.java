/*
 * Queues tasks under a lock and hands them to the delegate one at a time. execute wraps each task
 * and starts the queue only when nothing is active; scheduleNext polls the next wrapper into
 * active and passes it on, leaving active null once the queue is empty so the next execute
 * restarts it. Within this class scheduleNext runs from execute only while active is null; each
 * wrapper is given this executor, through which the queue can move on. The mode picks the wrapper
 * type and whether scheduleNext locks by itself.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one after another on the delegate executor.
 */
public final class SerialExecutor implements Executor {
    public Runnable active;
    public final Executor delegate;
    public final int mode;
    public final ArrayDeque tasks;
    public final Object lock;

    public SerialExecutor(Executor executor, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.tasks = new ArrayDeque();
                // getClass() makes a null executor fail at construction in mode 1.
                executor.getClass();
                this.delegate = executor;
                this.lock = new Object();
                return;

            default:
                this.tasks = new ArrayDeque();
                this.delegate = executor;
                this.lock = new Object();
                return;
        }
    }

    /**
     * Mode 0, ThreadUtils' serial executor: one task at a time on ThreadUtils.cachedPool, which
     * ThreadUtils builds before this.
     */
    public SerialExecutor() {
        this(ThreadUtils.cachedPool, 0);
    }

    /**
     * Mode 2 keeps a DirectExecutor; scheduleNext casts the delegate back to that type.
     */
    public SerialExecutor(DirectExecutor directExecutor) {
        this.mode = 2;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.delegate = directExecutor;
    }

    public final void scheduleNext() {
        switch (this.mode) {
            case 0:
                Runnable runnable = (Runnable) this.tasks.poll();
                // Mode 0 polls without taking the lock here; called from execute, it already runs
                // inside it. active is set even to null, which marks the queue idle.
                this.active = runnable;
                if (runnable != null) {
                    this.delegate.execute(runnable);
                    return;
                }
                return;
            case 1:
                synchronized (this.lock) {
                    Runnable runnable3 = (Runnable) this.tasks.poll();
                    this.active = runnable3;
                    if (runnable3 != null) {
                        this.delegate.execute(runnable3);
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    Runnable runnable2 = (Runnable) this.tasks.poll();
                    this.active = runnable2;
                    if (runnable2 != null) {
                        ((DirectExecutor) this.delegate).execute(runnable2);
                    }
                }
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    this.tasks.add(new DispatchRunnable5(this, runnable, false, 15));
                    // Only an idle executor starts the queue here; otherwise the new task waits
                    // behind the active one.
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
            case 1:
                // Mode 1 rejects a null task through getClass() before queueing it.
                runnable.getClass();
                synchronized (this.lock) {
                    this.tasks.offer(new TaskRunnable14(17, runnable, this));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    this.tasks.add(new TaskRunnable18(16, this, runnable));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
        }
    }
}
