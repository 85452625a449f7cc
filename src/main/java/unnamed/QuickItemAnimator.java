package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the action center's quick action list, configured through its fields before
 * it is set on the list: whether changed rows cross-fade, and one duration for every add, remove,
 * move and change.
 */
public final class QuickItemAnimator extends DefaultItemAnimator {
    public boolean changeAnimationsEnabled = true;
    public long duration = 120L;

    @Override
    public boolean getSupportsChangeAnimations() {
        return changeAnimationsEnabled;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Without change animations a changed row is rebound in place.
        return !changeAnimationsEnabled || super.canReuseUpdatedViewHolder(viewHolder);
    }

    @Override
    public long getAddDuration() {
        return duration;
    }

    @Override
    public long getRemoveDuration() {
        return duration;
    }

    @Override
    public long getMoveDuration() {
        return duration;
    }

    @Override
    public long getChangeDuration() {
        return duration;
    }
}
