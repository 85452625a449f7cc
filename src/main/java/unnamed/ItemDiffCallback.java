package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * Diff of two action-center item lists: the same item is the same type and key; its contents are
 * unchanged while its arguments, spacing, summary and notification are equal.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List oldItems;
    public final List newItems;

    public ItemDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        ActionCenterItem before = (ActionCenterItem) oldItems.get(oldPosition);
        ActionCenterItem after = (ActionCenterItem) newItems.get(newPosition);
        return before.type == after.type && Objects.equals(before.key, after.key);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        ActionCenterItem before = (ActionCenterItem) oldItems.get(oldPosition);
        ActionCenterItem after = (ActionCenterItem) newItems.get(newPosition);
        return before.noTopSpacing == after.noTopSpacing
                && Objects.equals(before.args, after.args)
                && Objects.equals(before.summary, after.summary)
                && Objects.equals(before.notification, after.notification);
    }
}
