package unnamed;

import java.util.WeakHashMap;

/**
 * The panels on the watch list, held weakly: a panel adds itself as a key and leaves when it is
 * collected. One instance lives in the app's service registry.
 */
public final class WatchRegistry {
    public final WeakHashMap watchers = new WeakHashMap();

    public WatchRegistry() {
    }
}
