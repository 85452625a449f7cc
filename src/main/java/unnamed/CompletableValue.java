package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that is completed once; listeners added before completion run when it completes.
 */
public final class CompletableValue {
    private boolean completed;
    private Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean complete(Object value) {
        List<Runnable> pending;
        synchronized (this) {
            if (completed) {
                return false;
            }
            this.value = value;
            this.completed = true;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : pending) {
            listener.run();
        }
        return true;
    }

    public synchronized boolean isCompleted() {
        return completed;
    }

    public synchronized Object getCompleted() {
        if (!completed) {
            throw new IllegalStateException("This value has not completed yet");
        }
        return value;
    }

    public void invokeOnCompletion(Runnable listener) {
        synchronized (this) {
            if (!completed) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }
}
