/*
 * Notifies the ChangeObservers registered under one key with a payload. It calls them directly on
 * the running thread, or copies the set and hands it to a DeferredNotifyTask through
 * EventBus.runOnMainThread.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerDispatchTask implements Runnable {
    public final ListenerRegistry registry;
    public final int key;
    public final boolean deferred;
    public final Object payload;

    public ListenerDispatchTask(ListenerRegistry listenerRegistry, int key, boolean deferred, Object payload) {
        this.registry = listenerRegistry;
        this.key = key;
        this.deferred = deferred;
        this.payload = payload;
    }

    @Override
    public final void run() {
        ListenerRegistry listenerRegistry = this.registry;
        int key = this.key;
        boolean deferred = this.deferred;
        Object payload = this.payload;
        Set set = (Set) ((ConcurrentHashMap) listenerRegistry.listenerMap).get(key);
        // A missing or empty set means there are no observers, so nothing is posted or called.
        if (set == null || set.isEmpty()) {
            return;
        }
        if (deferred) {
            // The copy fixes which observers are notified, even if registrations change before the
            // deferred task runs; the suspended flag is not checked on this path.
            HashSet hashSet = new HashSet(set);
            EventBus.runOnMainThread(new DeferredNotifyTask(listenerRegistry, key, payload, hashSet, 2));
        } else if (!listenerRegistry.suspended) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                ((ChangeObserver) it.next()).onChanged(key, payload);
            }
        }
    }
}
