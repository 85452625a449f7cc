package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;

/** Runs work on one looper's thread, through its handler. */
public final class ExecutorHolder implements Executor {
    /** Times delayed and repeating work for every holder; the work itself then runs on executor. */
    public static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ExecutorHolderScheduler");
        thread.setDaemon(true);
        return thread;
    });

    public final Handler handler;
    public final Executor executor;
    public final ScheduledExecutorService scheduledExecutor = SCHEDULER;

    public ExecutorHolder(Looper looper) {
        this.handler = new Handler(looper);
        this.executor = this;
    }

    /** The kind form (ThemePackageUtils.sharedLock, a shared lock object): it runs work on the main looper. */
    public ExecutorHolder(int kind) {
        this(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable runnable) {
        if (this.handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            this.handler.post(runnable);
        }
    }

    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return this.handler.postDelayed(runnable, delayMillis);
    }

    public final void removeCallbacks(Runnable runnable) {
        this.handler.removeCallbacks(runnable);
    }

    /** Runs the task on this looper's thread; on that thread itself it runs at once. */
    public final <T> FutureTask<T> submit(Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        execute(task);
        return task;
    }

    public final FutureTask<?> submit(Runnable runnable) {
        FutureTask<?> task = new FutureTask<>(runnable, null);
        execute(task);
        return task;
    }
}
