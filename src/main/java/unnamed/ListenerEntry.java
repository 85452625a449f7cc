package unnamed;

import java.util.concurrent.Executor;

/**
 * A registered listener: either a key with the value to hand it, or a callback with the
 * executor that it runs on. Running the entry (on a state change, a reset or a change) posts the
 * callback to its executor; a pending completer is failed when the remote side dies.
 */
public final class ListenerEntry implements Runnable {
    public final Object key;
    public final Object value;
    public final Runnable callback;
    public final Executor executor;
    public TaskCompleter completer;
    /** The listener a ListenerNotifier hands its notice to. */
    public NoticeListener listener;

    public ListenerEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
        this.callback = null;
        this.executor = null;
    }

    public ListenerEntry(Runnable callback, Executor executor) {
        this.key = callback;
        this.value = executor;
        this.callback = callback;
        this.executor = executor;
    }

    public ListenerEntry(TaskCompleter completer) {
        this(null, (Object) null);
        this.completer = completer;
    }

    @Override
    public final void run() {
        if (callback == null) {
            return;
        }
        if (executor != null) {
            executor.execute(callback);
        } else {
            callback.run();
        }
    }

    public final void onChanged() {
        run();
    }

    public final void onReset() {
        run();
    }
}
