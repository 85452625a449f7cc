/*
 * An android.database.Observable whose registered observers are DataObserver instances. Each
 * notify method forwards one kind of change to every registered observer, passing its arguments
 * through unchanged: a whole-data change, an item range changed (with or without a payload),
 * inserted or removed, or the data invalidated. Registering an observer that is not a DataObserver
 * makes the next notify throw ClassCastException at the cast.
 */
package unnamed;

import android.database.Observable;

public final class ObserverBroadcaster extends Observable {
    public final boolean hasObservers() {
        // True when at least one observer is registered. It reads the same list the notify methods
        // walk.
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Iterate in reverse so an observer may remove itself while being notified.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((DataObserver) mObservers.get(i)).onChanged();
        }
    }


    public final void notifyItemRangeChanged(int i, int i2) {
        for (int i3 = mObservers.size() - 1; i3 >= 0; i3--) {
            ((DataObserver) mObservers.get(i3)).onItemRangeChanged(i, i2);
        }
    }

    /**
     * The payload reaches each observer as given. What it means, and how a null payload is
     * handled, is up to the observer.
     */
    public final void notifyItemRangeChangedWithPayload(int i, int i2, Object payload) {
        for (int size = mObservers.size() - 1; size >= 0; size--) {
            ((DataObserver) mObservers.get(size)).onItemRangeChangedWithPayload(i, i2, payload);
        }
    }


    public final void notifyItemRangeInserted(int startPos, int itemCount) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((DataObserver) mObservers.get(i)).onItemRangeInserted(startPos, itemCount);
        }
    }

    public final void notifyItemRangeRemoved(int i, int i2) {
        for (int i3 = mObservers.size() - 1; i3 >= 0; i3--) {
            ((DataObserver) mObservers.get(i3)).onItemRangeRemoved(i, i2);
        }
    }

    public final void notifyInvalidated() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            ((DataObserver) mObservers.get(i)).onInvalidated();
        }
    }
}
