/*
 * Drag-to-reorder callback for a ReorderListAdapter. Each drop over another holder swaps the two
 * items in the adapter's list, notifies a move and always allows the drop.
 */
package unnamed;

import java.util.Collections;

public final class ReorderCallback extends SwipeDragCallback {
   public final ReorderListAdapter adapter;

   public ReorderCallback(ReorderListAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final boolean canDropOver(BaseViewHolder from, BaseViewHolder to) {
      int fromPosition = from.getPosition();
      int toPosition = to.getPosition();
      ReorderListAdapter adapter = this.adapter;
      // Example: dropping position 2 over 3 swaps those two items and reports a move from 2 to 3.
      // Longer drags repeat this one step at a time.
      Collections.swap(adapter.items, fromPosition, toPosition);
      adapter.notifyItemMoved(fromPosition, toPosition);
      return true;
   }

   @Override
   public final int getMovementFlags(BaseViewHolder holder) {
      return SwipeDragCallback.makeFlag(3, 0);
   }

   @Override
   public final void onMoved(BaseViewHolder holder) {
      holder.getPosition();
   }
}
