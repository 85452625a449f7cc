package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The launcher's background threads: a shared pool for general work, one thread for disk work (so
 * writes keep their order) and a growing pool for network calls and work that must start at once.
 */
public final class AsyncExecutor {
    public static final ExecutorService pool = Executors.newFixedThreadPool(
            Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors())), factory("async"));
    public static final ExecutorService disk = Executors.newSingleThreadExecutor(factory("disk"));
    public static final ExecutorService network = Executors.newCachedThreadPool(factory("network"));

    private AsyncExecutor() {
    }

    private static ThreadFactory factory(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    public static ExecutorService getInstance() {
        return pool;
    }

    public static void execute(Runnable task) {
        pool.execute(task);
    }

    /** Runs the task on the pool; while it runs, its thread carries the tag in its name. */
    public static void execute(String tag, Runnable task) {
        pool.execute(() -> {
            Thread thread = Thread.currentThread();
            String name = thread.getName();
            thread.setName(name + " " + tag);
            try {
                task.run();
            } finally {
                thread.setName(name);
            }
        });
    }

    public static void runAsync(Runnable task) {
        pool.execute(task);
    }

    public static void runOnBackground(Runnable task) {
        pool.execute(task);
    }

    public static void post(Runnable task) {
        pool.execute(task);
    }

    /** Starts the task at once on a thread of its own, without queueing behind the pool's work. */
    public static void runAsyncNow(Runnable task) {
        network.execute(task);
    }
}
