/*
 * Runnable that applies one deferred change to an owner's listener table, a ConcurrentHashMap from
 * int key to a set of ListenerItems. Each instance carries the key, the listener and the action,
 * so the change takes effect on whichever thread runs it.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerRegistrar implements Runnable {

    public final int action;
    public final ListenerOwner owner;
    public final int key;
    public final ListenerItem listener;

    // action 0 unregisters the listener for the key, any other value registers it
    @Override
    public final void run() {
        switch (this.action) {
            case 0 -> {
                final ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.owner.listeners;
                final Set<ListenerItem> set = (Set<ListenerItem>) concurrentHashMap.get(this.key);
                if (set != null) {
                    // Removing a listener that is not in the set leaves the set unchanged.
                    set.remove(this.listener);
                    // Once a key's last listener is removed, its entry is dropped, so the map only
                    // holds non-empty sets.
                    if (set.isEmpty()) {
                        concurrentHashMap.remove(this.key);
                    }
                }
            }
            default -> {
                final ConcurrentHashMap concurrentHashMap2 = (ConcurrentHashMap) this.owner.listeners;
                Set<ListenerItem> set2 = (Set<ListenerItem>) concurrentHashMap2.get(this.key);
                // The set for a key is created the first time a listener is registered under it.
                if (set2 == null) {
                    set2 = new HashSet<ListenerItem>();
                    concurrentHashMap2.put(this.key, set2);
                }
                set2.add(this.listener);
            }
        }
    }

    public ListenerRegistrar(final ListenerOwner owner, final int key, final ListenerItem listener, final int action) {
        this.action = action;
        this.owner = owner;
        this.key = key;
        this.listener = listener;
    }
}
