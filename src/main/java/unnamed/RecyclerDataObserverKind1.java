// Kind 1 of RecyclerDataObserver, moved out of it: a copy of androidx ConcatAdapter's NestedAdapterWrapper data observer that reads the package-private ConcatAdapterController (ItemBinder.controller: owner, offsetOf, updateRestorePolicy); only ItemBinder's constructor builds this kind and nothing calls it, so it stays out of the build (left-out.txt).
package unnamed;

final class RecyclerDataObserverKind1 {

    public final void onChanged() {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                // The item count is re-read before the parent is notified, so offsets computed
                // afterwards see the new size.
                itemBinder.itemCount = itemBinder.adapter.getItemCount();
                final ConcatController controller = itemBinder.controller;
                ((CompositeAdapter) controller.owner).notifyDataChanged();
                // The restore policy is re-evaluated because the child may have gone from empty to
                // non-empty or back.
                controller.updateRestorePolicy();
                return;
            }
        }
    }

    public void onRangeChanged(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                final ConcatController controller = itemBinder.controller;
                // Child positions are shifted by the child's offset in the combined list. With
                // offset 12, child position 3 becomes 15.
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeChanged(n + offset, n2, null);
                return;
            }
        }
    }

    public void onRangeChanged(final int n, final int n2, final Object o) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeChanged(n + offset, n2, o);
                return;
            }
        }
    }

    public void onRangeInserted(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                // The count is adjusted before the offset lookup and the parent notification,
                // keeping the combined size consistent.
                itemBinder.itemCount += n2;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeInserted(n + offset, n2);
                // Rechecked only under restore policy 2, and only once this child has items.
                if (itemBinder.itemCount > 0 && itemBinder.adapter.restorePolicy == 2) {
                    controller.updateRestorePolicy();
                }
                return;
            }
        }
    }

    public void onRangeMoved(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyMoved(n + offset, n2 + offset);
                return;
            }
        }
    }

    public void onRangeRemoved(final int n, final int n2) {
        switch (this.kind) {
            case 1: {
                final ItemBinder itemBinder = (ItemBinder) this.target;
                // The count drops before notifying; the restore check then fires only when this
                // child has no items left.
                itemBinder.itemCount -= n2;
                final ConcatController controller = itemBinder.controller;
                final int offset = controller.offsetOf(itemBinder);
                ((CompositeAdapter) controller.owner).notifyRangeRemoved(n + offset, n2);
                if (itemBinder.itemCount < 1 && itemBinder.adapter.restorePolicy == 2) {
                    controller.updateRestorePolicy();
                }
                return;
            }
        }
    }

    public void onRestorePolicyChanged() {
        switch (this.kind) {
            case 1: {
                ((ItemBinder) this.target).controller.updateRestorePolicy();
                return;
            }
        }
    }
}
