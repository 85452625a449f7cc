package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Hands the updates of a computed list diff to an in-tree adapter as range notifications (kind 6
 * is the action-center panel's).
 */
public final class AdapterUpdateCallback implements ListUpdateCallback {
    public final int kind;
    public final RecyclerBaseAdapter adapter;

    public AdapterUpdateCallback(int kind, RecyclerBaseAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyRangeChanged(position, count, payload);
    }
}
