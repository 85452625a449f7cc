package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The window kinds that can be opened, by window id, and the configuration of a window whose id
 * has no registration.
 */
public abstract class NamesHolder {
    public static final Map<Integer, LruCache2> entries = new HashMap<>();
    public static FlaggedValue defaultState;

    public static void register(int windowId, FlaggedValue config, WindowModuleFactory factory) {
        synchronized (entries) {
            entries.put(windowId, new LruCache2(config, factory));
        }
    }
}
