/*
 * Keeps, per event type, a ConcurrentHashMap from handler to executor. registerListener adds
 * IntValueHolder.INSTANCE with ExecutorDelegate.INSTANCE under ColorStateListLoader. The outer
 * HashMap is changed only under the instance lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class TypedRegistry implements EventSubscriber, EventPublisher {
    public final HashMap listenersByType;
    public ArrayDeque pendingQueue;

    public TypedRegistry() {
        this.listenersByType = new HashMap();
        this.pendingQueue = new ArrayDeque();

    }

    public final void registerListener() {
        ExecutorDelegate executor = ExecutorDelegate.INSTANCE;
        Class type = ColorStateListLoader.class;
        IntValueHolder handler = IntValueHolder.INSTANCE;


        synchronized (this) {
            // The first registration for a type creates its inner map. Registering the same
            // handler again replaces its executor and does not add a second entry.
            if (!this.listenersByType.containsKey(type)) {
                this.listenersByType.put(type, new ConcurrentHashMap());
            }
            ConcurrentHashMap registry2 = (ConcurrentHashMap) this.listenersByType.get(type);
            registry2.put(handler, executor);
        }
    }
}
