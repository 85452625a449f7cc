package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The base of the list adapters, a RecyclerView adapter: makes and binds holders, and tells the
 * RecyclerView and the registered observers which rows changed. Observers that are
 * AdapterDataObservers are registered with the RecyclerView adapter itself; any other observer
 * goes to cache.
 */
public abstract class RecyclerBaseAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public final ObserverBroadcaster cache = new ObserverBroadcaster();
    public boolean hasStableIds;

    public abstract int getItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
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

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        if (cache.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        super.setHasStableIds(hasStableIds);
        this.hasStableIds = hasStableIds;
    }

    /** Adds an observer that hears of every change this adapter announces. */
    public final void registerObserver(Object observer) {
        if (observer instanceof RecyclerView.AdapterDataObserver) {
            registerAdapterDataObserver((RecyclerView.AdapterDataObserver) observer);
        } else {
            cache.registerObserver(observer);
        }
    }

    public final void unregisterObserver(Object observer) {
        if (observer instanceof RecyclerView.AdapterDataObserver) {
            unregisterAdapterDataObserver((RecyclerView.AdapterDataObserver) observer);
        } else {
            cache.unregisterObserver(observer);
        }
    }

    public final void notifyRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
        cache.notifyItemRangeChanged(positionStart, itemCount);
    }

    public final void notifyRangeChanged(int positionStart, int itemCount, Object payload) {
        notifyItemRangeChanged(positionStart, itemCount, payload);
        cache.notifyItemRangeChangedWithPayload(positionStart, itemCount, payload);
    }

    public final void notifyRowChanged(int position) {
        notifyRangeChanged(position, 1);
    }

    public final void notifyRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
        cache.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void notifyRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
        cache.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * The RecyclerView is told a move; the other observers know no moves and are told a removal
     * and an insertion.
     */
    public final void notifyMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
        cache.notifyItemRangeRemoved(fromPosition, 1);
        cache.notifyItemRangeInserted(toPosition, 1);
    }
}
