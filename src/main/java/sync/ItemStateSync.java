package sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

import executor.AsyncExecutor;
import task.BackgroundTask;
import task.TaskCallback;

/**
 * The home screen's main-thread queue. Work handed to post runs on the main thread in the order it
 * was posted, in one batch; sync/flush run the waiting batch at once (from the main thread), so
 * views are in step before a layout or an event is handled, and release drops it when the home
 * screen goes away. The rest runs work delayed, on the main thread or in the background.
 */
public final class ItemStateSync {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ArrayDeque<Runnable> PENDING = new ArrayDeque<>();
    private static final Runnable DRAIN = ItemStateSync::sync;
    private static boolean drainPosted;

    private ItemStateSync() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }

    public static void checkMainThread() {
        assertMainThread();
    }

    // the queue

    public static void post(Runnable task) {
        synchronized (PENDING) {
            PENDING.add(task);
            if (!drainPosted) {
                drainPosted = true;
                MAIN.post(DRAIN);
            }
        }
    }

    public static void post(Context context, Runnable task) {
        post(task);
    }

    /** Runs every task waiting in the queue now, on the main thread. */
    public static void sync() {
        assertMainThread();
        while (true) {
            Runnable task;
            synchronized (PENDING) {
                task = PENDING.poll();
                if (task == null) {
                    drainPosted = false;
                    MAIN.removeCallbacks(DRAIN);
                    return;
                }
            }
            task.run();
        }
    }

    public static void flush() {
        sync();
    }

    /** Drops the waiting tasks and the delayed ones. */
    public static void release() {
        synchronized (PENDING) {
            PENDING.clear();
            drainPosted = false;
        }
        MAIN.removeCallbacksAndMessages(null);
    }

    public static void cancel(Runnable task) {
        synchronized (PENDING) {
            PENDING.remove(task);
        }
        MAIN.removeCallbacks(task);
    }

    // main thread

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnMain(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnUiThread(Context context, Runnable task) {
        runOnMain(task);
    }

    /** Runs the task on the main thread's next turn. */
    public static void schedule(Context context, Runnable task) {
        MAIN.post(task);
    }

    // background

    public static void runInBackground(Runnable task) {
        AsyncExecutor.execute(task);
    }

    public static void runInBackgroundDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(() -> AsyncExecutor.execute(task), delayMillis);
    }

    /** Runs the task on the one disk thread, after the tasks handed there before it. */
    public static void runSerial(Runnable task) {
        AsyncExecutor.disk.execute(task);
    }

    // typed tasks: the work off the main thread, then its result to the callback on it

    public static <T> Builder<T> forClass(Class<T> type) {
        return new Builder<>();
    }

    public static final class Builder<T> {
        private BackgroundTask<T> work;
        private TaskCallback<T> callback;

        public Builder<T> withTask(BackgroundTask<T> work) {
            this.work = work;
            return this;
        }

        public Builder<T> withCallback(TaskCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        /** The task, not yet started: start() runs it. */
        public Task<T> build() {
            return new Task<>(work, callback);
        }
    }

    public static final class Task<T> {
        private final BackgroundTask<T> work;
        private final TaskCallback<T> callback;

        Task(BackgroundTask<T> work, TaskCallback<T> callback) {
            this.work = work;
            this.callback = callback;
        }

        public void start() {
            runInBackground(() -> {
                T result = work.compute();
                if (callback != null) {
                    runOnMain(() -> callback.apply(result));
                }
            });
        }
    }
}
