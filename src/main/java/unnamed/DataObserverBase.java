package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter observer with short hook names: the RecyclerView callbacks are handed on to
 * onRangeChanged, onRangeInserted, onRangeRemoved, onRangeMoved (from, to; RecyclerView moves one
 * item at a time) and onRestorePolicyChanged. Every hook does nothing unless overridden.
 */
public abstract class DataObserverBase extends RecyclerView.AdapterDataObserver {

    public void onRangeChanged(int positionStart, int itemCount) {
    }

    public void onRangeChanged(int positionStart, int itemCount, Object payload) {
        onRangeChanged(positionStart, itemCount);
    }

    public void onRangeInserted(int positionStart, int itemCount) {
    }

    public void onRangeRemoved(int positionStart, int itemCount) {
    }

    public void onRangeMoved(int fromPosition, int toPosition) {
    }

    public void onRestorePolicyChanged() {
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        onRangeChanged(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onRangeInserted(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onRangeRemoved(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onRangeMoved(fromPosition, toPosition);
    }

    @Override
    public final void onStateRestorationPolicyChanged() {
        onRestorePolicyChanged();
    }
}
