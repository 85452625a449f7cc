package unnamed;

import java.util.HashMap;

/** Keeps the state listener of each cloud category page by its id. */
public final class CloudCategoryManager {
    public static final CloudCategoryManager instance = new CloudCategoryManager();
    public final HashMap<Long, StateListener2> listeners = new HashMap<>();

    public final synchronized void register(long id, StateListener2 listener) {
        listeners.put(id, listener);
    }

    public final synchronized void unregister(long id) {
        listeners.remove(id);
    }

    public final synchronized StateListener2 findListener(long id) {
        return listeners.get(id);
    }
}
