package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A view of a dispatcher that runs at most parallelism of its blocks at a time
 * (CoroutineDispatcherBase.limitedParallelism). Blocks wait in a queue; each worker dispatched to
 * the underlying dispatcher runs queued blocks until the queue is empty, and gives its slot back.
 * After 16 blocks in a row a worker hands itself back to the dispatcher, so other work gets a turn.
 */
public final class BoundedDispatcher extends CoroutineDispatcherBase {
    public final CoroutineDispatcherBase dispatcher;
    public final int parallelism;
    public final String name;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicInteger runningWorkers = new AtomicInteger();

    public BoundedDispatcher(CoroutineDispatcherBase dispatcher, int parallelism, String name) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        this.name = name;
    }

    @Override
    public final void dispatch(ContextChain context, Runnable block) {
        queue.add(block);
        if (runningWorkers.get() >= parallelism || !tryAllocateWorker()) {
            return;
        }
        Runnable task = obtainTaskOrDeallocateWorker();
        if (task != null) {
            dispatcher.dispatch(this, new Worker(task));
        }
    }

    @Override
    public final void dispatchYield(ContextChain context, Runnable block) {
        queue.add(block);
        if (runningWorkers.get() >= parallelism || !tryAllocateWorker()) {
            return;
        }
        Runnable task = obtainTaskOrDeallocateWorker();
        if (task != null) {
            dispatcher.dispatchYield(this, new Worker(task));
        }
    }

    @Override
    public final CoroutineDispatcherBase limitedParallelism(int parallelism, String name) {
        AppListUtils.checkParallelism(parallelism);
        if (parallelism >= this.parallelism) {
            return name != null ? new NamedDispatcher(this, name) : this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    /** True when a free slot was taken for a new worker. */
    public final boolean tryAllocateWorker() {
        while (true) {
            int running = runningWorkers.get();
            if (running >= parallelism) {
                return false;
            }
            if (runningWorkers.compareAndSet(running, running + 1)) {
                return true;
            }
        }
    }

    /**
     * The next queued block, or null once the queue is empty; then the worker's slot is freed
     * (and taken again when a block was queued meanwhile).
     */
    public final Runnable obtainTaskOrDeallocateWorker() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            runningWorkers.decrementAndGet();
            if (queue.isEmpty() || !tryAllocateWorker()) {
                return null;
            }
        }
    }

    @Override
    public String toString() {
        return name != null ? name : dispatcher + ".limitedParallelism(" + parallelism + ')';
    }

    /** Runs queued blocks on the underlying dispatcher. */
    public final class Worker implements Runnable {
        public Runnable currentTask;

        public Worker(Runnable task) {
            this.currentTask = task;
        }

        @Override
        public final void run() {
            int fairness = 0;
            while (true) {
                try {
                    currentTask.run();
                } catch (Throwable e) {
                    // A failing block is reported as uncaught; the worker goes on with the queue.
                    Thread thread = Thread.currentThread();
                    thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
                }
                Runnable next = obtainTaskOrDeallocateWorker();
                if (next == null) {
                    return;
                }
                currentTask = next;
                fairness++;
                if (fairness >= 16 && dispatcher.isDispatchNeeded(BoundedDispatcher.this)) {
                    dispatcher.dispatch(BoundedDispatcher.this, this);
                    return;
                }
            }
        }
    }
}
