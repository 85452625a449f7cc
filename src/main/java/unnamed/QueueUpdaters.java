/*
 * Performs a future-like holder's atomic field operations through five field updaters supplied by
 * the caller. Two updaters write a waiter node's thread and next link with lazySet. Three
 * compare-and-swap the holder's waiter head, listener head and value. Each updater must be bound
 * to the field for its role, because the class only uses them by position in the constructor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Implements the future's waiter, listener and value field operations with field updaters. Each
 * swap method retries its CAS until it succeeds or the field stops holding the expected value.
 */
public final class QueueUpdaters extends WallpaperStateUtils {

    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public QueueUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.stateUpdater = stateUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void linkNode(WaiterNode queueNode, WaiterNode queueNode2) {
        // lazySet is an ordered store without a full volatile fence.
        this.nextUpdater.lazySet(queueNode, queueNode2);
    }

    @Override
    public final void bindThread(WaiterNode queueNode, Thread thread) {
        this.threadUpdater.lazySet(queueNode, thread);
    }

    // Retries the CAS as long as the field still holds the expected value.
    @Override
    public final boolean swapListener(AsyncValue queueHolder, ListenerNode a, ListenerNode b) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.stateUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(queueHolder, a, b)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(queueHolder) == a);
        return false;
    }

    @Override
    public final boolean swapValue(AsyncValue queueHolder, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(queueHolder, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(queueHolder) == obj);
        return false;
    }

    @Override
    public final boolean swapWaiter(AsyncValue queueHolder, WaiterNode a, WaiterNode b) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.headUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(queueHolder, a, b)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(queueHolder) == a);
        return false;
    }
}
