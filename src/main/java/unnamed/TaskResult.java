package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * An asynchronous result: completes once with a value, an exception or a cancel, then runs its
 * listeners (each on its executor, or at once without one). Listeners added later run at once.
 */
public class TaskResult {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new IllegalStateException("Task is canceled", exception);
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public void setResult(Object value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception error) {
        if (!trySetException(error)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        flush();
        return true;
    }

    public boolean trySetException(Exception error) {
        if (error == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = error;
        }
        flush();
        return true;
    }

    public boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        flush();
        return true;
    }

    public TaskResult addOnCompleteListener(CompletionListener listener) {
        return addOnCompleteListener(null, listener);
    }

    public TaskResult addOnCompleteListener(Executor executor, final CompletionListener listener) {
        enqueue(executor, () -> listener.onComplete(this));
        return this;
    }

    public TaskResult addOnSuccessListener(SuccessListener listener) {
        return addOnSuccessListener(null, listener);
    }

    public TaskResult addOnSuccessListener(Executor executor, final SuccessListener listener) {
        enqueue(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public TaskResult addOnFailureListener(FailureListener listener) {
        return addOnFailureListener(null, listener);
    }

    /** Told only of a failure: a canceled task fails no listener. */
    public TaskResult addOnFailureListener(Executor executor, final FailureListener listener) {
        enqueue(executor, () -> {
            if (!canceled && exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    private void enqueue(final Executor executor, final Runnable action) {
        Runnable run = executor == null ? action : () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                listeners.add(run);
                return;
            }
        }
        run.run();
    }

    private void flush() {
        ArrayList<Runnable> toRun;
        synchronized (lock) {
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable run : toRun) {
            run.run();
        }
    }

    @Override
    public String toString() {
        synchronized (lock) {
            if (!complete) {
                return "TaskResult[pending]";
            }
            if (canceled) {
                return "TaskResult[canceled]";
            }
            return exception != null ? "TaskResult[failed: " + exception + "]" : "TaskResult[" + result + "]";
        }
    }
}
