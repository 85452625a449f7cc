/*
 * Executor whose constructor fixes one of two modes. With a handler, tasks enter a concurrent
 * queue and run one at a time on whichever calling thread claims owner, so they never overlap and
 * a task that throws goes to the handler. Without one, tasks run on a single pooled worker, or
 * inline when the caller is the thread held in owner's weak reference. backend, owner and aux
 * change type with the mode, so drain, enqueue and checkSyncThread only fit the handler mode.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ThreadAffinityExecutor implements Executor {
    // 0: serializes tasks on the calling thread; 1: single pooled worker thread
    public final int mode;
    public final Object backend;
    public Object owner;
    public final Object aux;

    public ThreadAffinityExecutor() {
        this.mode = 1;
        this.aux = new AtomicInteger(1);
        this.owner = new WeakReference<>(null);
        NamedThreadFactory tFactory = new NamedThreadFactory(this);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
            1,
            1,
            30L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            tFactory
        );
        this.backend = threadPoolExecutor;
        // Lets the single worker exit after 30 idle seconds; the pool starts a new one for the
        // next task.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    public ThreadAffinityExecutor(Thread.UncaughtExceptionHandler handler) {
        this.mode = 0;
        this.backend = new ConcurrentLinkedQueue<>();
        this.owner = new AtomicReference<>();
        this.aux = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0: {
                enqueue(runnable);
                drain();
                return;
            }
            default: {
                if (Thread.currentThread() == ((WeakReference) owner).get()) {
                    runnable.run();
                } else {
                    ((ThreadPoolExecutor) backend).execute(runnable);
                }
            }
        }
    }

    public void drain() {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) backend;
        AtomicReference consumer = (AtomicReference) owner;
        // The outer loop checks the queue again after releasing owner. Otherwise a task added
        // after the last poll, whose own drain saw owner set and returned, would stay in the
        // queue.
        do {
            Thread thread = Thread.currentThread();
            // A failed claim with owner set means another thread is draining and will run this
            // task. If owner was cleared in between, the claim is retried.
            while (!consumer.compareAndSet(null, thread)) {
                if (consumer.get() != null) {
                    return;
                }
            }
            try {
                while (true) {
                    Runnable r = (Runnable) queue.poll();
                    if (r == null) {
                        break;
                    }
                    try {
                        // A task that throws is reported to the handler, and the loop goes on with
                        // the next one.
                        r.run();
                    } catch (Throwable t) {
                        ((Thread.UncaughtExceptionHandler) aux).uncaughtException(Thread.currentThread(), t);
                    }
                }
            } finally {
                consumer.set(null);
            }
        } while (!queue.isEmpty());
    }

    public void enqueue(Runnable run) {
        ConcurrentLinkedQueue clq = (ConcurrentLinkedQueue) backend;
        // ConcurrentLinkedQueue takes no null elements, so null is checked first.
        Checks.checkNotNull(run, "runnable is null");
        clq.add(run);
    }

    public TypedHolder schedule(Runnable run, long delay, TimeUnit unit, ScheduledExecutorService executor) {
        CancelFlag sRunnable = new CancelFlag(run);
        // Returns the CancelFlag together with the future, so the caller holds both.
        ScheduledFuture sf = executor.schedule(new CapturingRunnable(this, sRunnable, run, 26), delay, unit);
        return new TypedHolder(sRunnable, sf);
    }

    public void checkSyncThread() {
        // Holds only on the thread currently inside drain.
        com.google.common.base.Preconditions.checkState(Thread.currentThread() == ((AtomicReference) owner).get(),
                "Not called from the SynchronizationContext");
    }
}
