package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app's small deferred jobs: post/postDelayed/schedule/remove on the main thread (the
 * consent manager's retries and timeouts, the category entry's deferred reload, the theme
 * version retries), execute off it. The shared instance (queue, DEFAULT) is also what the
 * AppContainer hands out for runAfter.
 * <p>
 * An instance also runs work on its own background thread (scheduleTask, scheduleRunnable: the
 * disposable workers and the service executor), and carries the worker/network thread pair that
 * TaskQueueThread and TaskExceptionHandler use (two threads share threadSemaphore's permits).
 */
public final class TaskScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The shared scheduler; queue and DEFAULT name the same instance. */
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    /** The component that owns the worker threads and the controller whose reporter logs their crashes. */
    public Object owner;
    public Object controller;
    public final Object threadLock = new Object();
    public final Semaphore threadSemaphore = new Semaphore(2);
    public TaskQueueThread workerThread;
    public TaskQueueThread networkThread;

    private ScheduledExecutorService executor;

    public TaskScheduler() {
    }

    private synchronized ScheduledExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    /**
     * Runs the task on this scheduler's thread after the delay (at once for 0 or less), tracked in
     * parent until it finishes or is disposed. A task parent refuses (already disposed) is not run.
     */
    public final Disposable scheduleTask(Runnable run, long delay, TimeUnit unit, DisposableContainer parent) {
        DisposableTask task = new DisposableTask(run, parent);
        if (parent != null && !parent.add(task)) {
            return task;
        }
        try {
            Future<?> future = delay <= 0L
                    ? executor().submit((Callable<Object>) task)
                    : executor().schedule((Callable<Object>) task, delay, unit);
            task.setFuture(future);
        } catch (RejectedExecutionException e) {
            if (parent != null) {
                parent.remove(task);
            }
        }
        return task;
    }

    /** Runs the task on this scheduler's thread. */
    public final void scheduleRunnable(Runnable task) {
        executor().execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** The same as postDelayed: runs the task on the main thread after the delay. */
    public static void schedule(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Drops a posted task that has not run yet. */
    public static void remove(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /** Runs the task off the main thread. */
    public static void execute(Runnable task) {
        ThreadUtils.executeCached(task);
    }

    /** Runs the task on the main thread after delayMillis. */
    public final void runAfter(int delayMillis, Runnable task) {
        MAIN.postDelayed(task, delayMillis);
    }
}
