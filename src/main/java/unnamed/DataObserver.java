package unnamed;

/**
 * An observer of an adapter's data, notified by ObserverBroadcaster. Every event is optional: a
 * range change with a payload falls back to the plain range change, and onChanged to
 * notifyChanged, the name that observers which only redraw as a whole override.
 */
public interface DataObserver {

    default void notifyChanged() {
    }

    default void onChanged() {
        notifyChanged();
    }

    default void onItemRangeChanged(int positionStart, int itemCount) {
    }

    default void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onItemRangeChanged(positionStart, itemCount);
    }

    default void onItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        onItemRangeChanged(positionStart, itemCount, payload);
    }

    default void onItemRangeInserted(int positionStart, int itemCount) {
    }

    default void onItemRangeRemoved(int positionStart, int itemCount) {
    }

    default void onItemRangeMoved(int fromPosition, int toPosition) {
    }

    default void onItemRangeStateChanged(int positionStart, int itemCount) {
    }

    default void onInvalidated() {
    }
}
