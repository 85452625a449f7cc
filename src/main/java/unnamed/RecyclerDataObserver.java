/*
 * Adapter observer whose kind picks what a data change drives: kind 0 posts a task to a
 * FastScroller, kind 1 forwards each change from one child adapter into a CompositeAdapter, and
 * other kinds refresh a RecyclerScrollTarget. For kind 1, local positions are shifted by the
 * controller's offset for that binder, and the binder's itemCount is kept in step with inserts and
 * removals so that the restore policy can be re-evaluated when the child becomes empty or
 * non-empty. onChanged refreshes for every kind above 1, but the range callbacks act only for
 * kinds 1 and 3.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.ui.bar.FastScroller;

import java.util.WeakHashMap;

public final class RecyclerDataObserver extends DataObserverBase {
    /**
     * Must match target's type: FastScroller for 0, ItemBinder for 1, and RecyclerScrollTarget for
     * 3 and for any other kind that reaches onChanged's default.
     */
    public final int kind;
    public final Object target;

    public RecyclerDataObserver(final int kind, final Object o) {
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0: {
                final FastScroller fastScroller = (FastScroller) this.target;
                // Posting defers the scroller's update to the view's message queue instead of
                // running it during the notification.
                fastScroller.post(new FastScrollerTask(fastScroller, 0));
                return;
            }
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                // A full change carries no range, so the count is read again from the child
                // adapter and the whole composite is notified.
                itemBinder.itemCount = itemBinder.adapter.getItemCount();
                final ConcatController controller = itemBinder.controller;
                ((CompositeAdapter) controller.owner).notifyDataChanged();
                controller.updateRestorePolicy();
                return;
            }
            default: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
        }
    }

    @Override
    public void onRangeChanged(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                final ConcatController controller = itemBinder.controller;
                // With an offset of 5, a change at local position 2 covering 3 items becomes
                // position 7 covering 3 items in the composite.
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeChanged(n + offset, n2, null);
                return;
            }
            case 3: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onRangeChanged(final int n, final int n2, final Object o) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeChanged(n + offset, n2, o);
                return;
            }
            case 3: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
            default: {
                super.onRangeChanged(n, n2, o);
                return;
            }
        }
    }

    @Override
    public void onRangeInserted(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                // The count is raised before notifying so that the policy check sees the new size;
                // for example, 0 plus 3 inserts gives 3 and, under PREVENT_WHEN_EMPTY, triggers
                // updateRestorePolicy.
                itemBinder.itemCount += n2;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeInserted(n + offset, n2);
                if (itemBinder.itemCount > 0 && itemBinder.adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY) {
                    controller.updateRestorePolicy();
                }
                return;
            }
            case 3: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onRangeMoved(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                final ConcatController controller = itemBinder.controller;
                // Both the from and the to positions get the same offset: with offset 5, a move
                // from 2 to 4 becomes a move from 7 to 9.
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyMoved(n + offset, n2 + offset);
                return;
            }
            case 3: {
                final RecyclerScrollTarget recyclerScrollTarget = (RecyclerScrollTarget) this.target;
                // Moves post at most one task while postPending stays set, and none while
                // suspended; setting the flag before posting keeps repeated moves from queueing
                // duplicates.
                if (!recyclerScrollTarget.suspended && !recyclerScrollTarget.postPending) {
                    recyclerScrollTarget.postPending = true;
                    recyclerScrollTarget.view.post(new DispatchTask8(23, recyclerScrollTarget));
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onRangeRemoved(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                itemBinder.itemCount -= n2;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeRemoved(n + offset, n2);
                // Dropping below 1 item re-evaluates the restore policy when the child prevents
                // restoration while empty.
                if (itemBinder.itemCount < 1 && itemBinder.adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY) {
                    controller.updateRestorePolicy();
                }
                return;
            }
            case 3: {
                RecyclerScrollTarget.refresh((RecyclerScrollTarget) this.target);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onRestorePolicyChanged() {
        switch (this.kind) {
            case 1: {
                ((ItemBinder) this.target).controller.updateRestorePolicy();
                return;
            }
            default: {
                return;
            }
        }
    }
}
