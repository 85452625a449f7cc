package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// A panel's item events: listeners kept per event key; events() is that table.
public final class ItemEventSource implements EventSource {
    public final HashMap<Object, List<Object>> listeners = new HashMap<>();

    @Override
    public synchronized void subscribe(Object key, Object listener) {
        List<Object> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
    }

    @Override
    public synchronized Object events() {
        return new HashMap<>(listeners);
    }
}
