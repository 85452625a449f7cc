/*
 * Implements the atomic field access of an AsyncValue and its WaiterNode chain, using one
 * AtomicReferenceFieldUpdater per field. The take methods swap a tombstone into the list head and
 * return the old chain, so the caller gets every node added so far and later reads see the
 * tombstone. Compare-and-set goes through LauncherUtils2.compareAndSetLoop, and the two waiter
 * setters use lazySet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// Atomic operations on waiter and listener fields through field updaters.
public final class ReferenceFieldUpdaters extends ClampMath
{
    /**
     * newUpdater checks at class initialization that each named field exists with the given type
     * and is volatile, so a renamed field fails here rather than at use.
     */
    public static final AtomicReferenceFieldUpdater threadUpdater =
        AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "a");

    public static final AtomicReferenceFieldUpdater nextUpdater =
        AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "b");

    public static final AtomicReferenceFieldUpdater headUpdater =
        AtomicReferenceFieldUpdater.newUpdater(AsyncValue.class, WaiterNode.class, "c");

    public static final AtomicReferenceFieldUpdater stateUpdater =
        AtomicReferenceFieldUpdater.newUpdater(AsyncValue.class, ListenerNode.class, "b");

    public static final AtomicReferenceFieldUpdater objectUpdater =
        AtomicReferenceFieldUpdater.newUpdater(AsyncValue.class, Object.class, "a");

    @Override
    public final ListenerNode takeListeners(AsyncValue future)
    {
        ListenerNode tombstone = ListenerNode.TOMBSTONE;
        return (ListenerNode) stateUpdater.getAndSet(future, tombstone);
    }

    @Override
    public final WaiterNode takeWaiters(AsyncValue future)
    {
        WaiterNode tombstone = WaiterNode.sentinel;
        return (WaiterNode) headUpdater.getAndSet(future, tombstone);
    }

    @Override
    public final void setNextWaiter(WaiterNode waiter, WaiterNode next)
    {
        // lazySet is an ordered store without a full fence, so other threads may see the write
        // later than they would see a volatile write.
        nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void setWaiterThread(WaiterNode waiter, Thread thread)
    {
        threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final boolean compareAndSetListeners(AsyncValue future, ListenerNode expected, ListenerNode update)
    {
        return LauncherUtils2.compareAndSetLoop(stateUpdater, future, expected, update);
    }

    @Override
    public final boolean compareAndSetValue(AsyncValue future, Object expected, Object update)
    {
        return LauncherUtils2.compareAndSetLoop(objectUpdater, future, expected, update);
    }

    @Override
    public final boolean compareAndSetWaiters(AsyncValue future, WaiterNode expected, WaiterNode update)
    {
        return LauncherUtils2.compareAndSetLoop(headUpdater, future, expected, update);
    }
}
