/*
 * Reorder callback for ReorderAppAdapter. A move swaps the two holders' positions in the adapter's
 * items list and reports the move to its change notifier, while a swipe changes nothing.
 */
package unnamed;

import java.util.Collections;

public final class ItemMoveCallback extends ChildBalancer {
    public final ReorderAppAdapter adapter;

    public ItemMoveCallback(ReorderAppAdapter reorderAppAdapter) {
        this.adapter = reorderAppAdapter;
    }

    @Override
    public final boolean onItemMove(ViewHolderBase viewHolderBase, ViewHolderBase viewHolderBase2) {
        int fromPosition = viewHolderBase.position();
        int toPosition = viewHolderBase2.position();
        ReorderAppAdapter reorderAppAdapter = this.adapter;
        // Both positions must be valid indices into items, or Collections.swap throws
        // IndexOutOfBoundsException before any notification.
        Collections.swap(reorderAppAdapter.items, fromPosition, toPosition);
        reorderAppAdapter.changeNotifier.notifyMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public final void onItemSwiped(ViewHolderBase viewHolderBase) {
        viewHolderBase.position();
        this.adapter.getClass();
    }

    @Override
    public final int movementFlags() {
        return 196611;
    }
}
