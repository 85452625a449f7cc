package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on another dispatcher with at most parallelism of them at a time. Each worker keeps
 * taking queued tasks through nextTask until the queue is empty; then it stops and frees its
 * slot.
 */
public final class LimitedWorkerDispatcher {
    public final TaskDispatcher dispatcher;
    public final int parallelism;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicInteger runningWorkers = new AtomicInteger();

    public LimitedWorkerDispatcher(TaskDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    public final void enqueue(Runnable task) {
        queue.add(task);
    }

    /**
     * True when a free slot was taken for a new worker.
     */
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
     * The next queued task, or null once the queue is empty, which also frees this worker's
     * slot (a task queued meanwhile is taken by this worker again).
     */
    public final Runnable nextTask() {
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
}
