package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

/** Carries changed settings keys to the model's listeners: send queues a key, flush delivers the queue. */
public final class ModelMessenger {
    public final LinkedHashSet<String> pending = new LinkedHashSet<>();
    public final CopyOnWriteArrayList<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public void send(String key) {
        synchronized (pending) {
            pending.add(key);
        }
    }

    /** Delivers the queued keys; a non-null only limits the delivery to that key. */
    public void flush(String only) {
        ArrayList<String> keys;
        synchronized (pending) {
            keys = new ArrayList<>(pending);
            if (only == null) pending.clear(); else pending.remove(only);
        }
        for (String key : keys) {
            if (only != null && !only.equals(key)) continue;
            for (MessageListener listener : listeners) listener.onMessage(key);
        }
    }
}
