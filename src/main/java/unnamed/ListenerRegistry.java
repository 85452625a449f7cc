package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Listeners kept for later notification. The owner picks the collection: a WeakHashMap (keys are
 * the listeners) for the theme registry, so views that are gone drop out by themselves.
 */
public final class ListenerRegistry {
    public final Object listeners;
    /** Held while the listeners are read or changed. */
    public final ReentrantLock lock = new ReentrantLock();

    public ListenerRegistry(Object listeners) {
        this.listeners = listeners;
    }
}
