package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Listeners kept for later notification. The owner picks the collection: a WeakHashMap (keys are
 * the listeners) for the theme registry, so views that are gone drop out by themselves.
 */
public final class ListenerRegistry {
    public final Object listeners;
    /** Held while the listeners are read or changed. */
    public final ReentrantLock lock = new ReentrantLock();
    /** Observers kept by name; MultiModeHandler 7 removes one (name, observer). */
    public static final Map<String, ValueObserver> named = new ConcurrentHashMap<>();

    public ListenerRegistry(Object listeners) {
        this.listeners = listeners;
    }
}
