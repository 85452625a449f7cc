package unnamed;

import android.view.ViewGroup;

import java.util.List;

/**
 * The base of the list adapters: makes and binds holders, and tells the registered observers
 * which rows changed.
 */
public abstract class RecyclerBaseAdapter<VH extends BaseViewHolder> {
    public final ObserverBroadcaster cache = new ObserverBroadcaster();
    public boolean hasStableIds;
    /**
     * When a restored scroll state may be applied: 0 at once, 1 once there are items, 2 never.
     */
    public int restorePolicy;

    public abstract int getItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public void onBindViewHolder(VH holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }

    public long getItemId(int position) {
        return -1L;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public void onViewRecycled(VH holder) {
    }

    public final boolean hasStableIds() {
        return hasStableIds;
    }

    public void setHasStableIds(boolean hasStableIds) {
        if (cache.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        this.hasStableIds = hasStableIds;
    }

    /** Adds an observer that hears of every change this adapter announces. */
    public final void registerObserver(Object observer) {
        cache.registerObserver(observer);
    }

    public final void unregisterObserver(Object observer) {
        cache.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        cache.notifyChanged();
    }

    public final void notifyRangeChanged(int positionStart, int itemCount) {
        cache.notifyItemRangeChanged(positionStart, itemCount);
    }

    public final void notifyRangeChanged(int positionStart, int itemCount, Object payload) {
        cache.notifyItemRangeChangedWithPayload(positionStart, itemCount, payload);
    }

    public final void notifyRowChanged(int position) {
        cache.notifyItemRangeChanged(position, 1);
    }

    public final void notifyRangeInserted(int positionStart, int itemCount) {
        cache.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void notifyRangeRemoved(int positionStart, int itemCount) {
        cache.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * A move is told as a removal and an insertion, because the observers know no moves.
     */
    public final void notifyMoved(int fromPosition, int toPosition) {
        cache.notifyItemRangeRemoved(fromPosition, 1);
        cache.notifyItemRangeInserted(toPosition, 1);
    }
}
