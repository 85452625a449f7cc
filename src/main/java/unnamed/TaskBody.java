package unnamed;

import com.google.common.util.concurrent.AsyncCallable;

import java.util.concurrent.Callable;

// What a TrustedFutureTask runs: the wrapped work, whose result (or failure) completes the task.
public final class TaskBody implements Runnable {
    public final TrustedFutureTask task;
    public final Object work;

    public TaskBody(TrustedFutureTask task, Object work) {
        this.task = task;
        this.work = work;
    }

    @Override
    public void run() {
        if (task.isDone()) {
            return;
        }
        try {
            if (work instanceof AsyncCallable) {
                task.setFuture(((AsyncCallable) work).call());
            } else if (work instanceof Callable) {
                task.set(((Callable) work).call());
            } else {
                ((Runnable) work).run();
                task.set(null);
            }
        } catch (Throwable t) {
            task.setException(t);
        }
    }
}
