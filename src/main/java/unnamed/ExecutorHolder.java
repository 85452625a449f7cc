package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/** Runs work on one looper's thread, through its handler. */
public final class ExecutorHolder implements Executor {
    public final Handler handler;
    public final Executor executor;

    public ExecutorHolder(Looper looper) {
        this.handler = new Handler(looper);
        this.executor = this;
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
