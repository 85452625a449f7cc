package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter data observer by kind. Kind 2 watches the adapter of a RecyclerHeaderController's list:
 * any change of the data resets the header's collapse offset and runs its refresh action, as an
 * adapter switch does.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public AdapterObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void dataChanged() {
        switch (this.kind) {
            case 2:
                RecyclerHeaderController.resetScrollAndRun((RecyclerHeaderController) this.target);
                return;
            default:
                return;
        }
    }

    @Override
    public void onChanged() {
        dataChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        dataChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        dataChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        dataChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        dataChanged();
    }
}
