/*
 * Drag-reorder callback that swaps two adapter items when one holder is dropped over another, then
 * tells the adapter which positions moved.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class ListSwapCallback extends BoundedRangeFilter {

    public final StackMemberAdapter adapter;

    public ListSwapCallback(StackMemberAdapter adapter) {
        super(3, 0);
        this.adapter = adapter;
    }

    @Override
    public final boolean canDropOver(BaseViewHolder recyclerView, BaseViewHolder viewHolder2) {
        int p1 = recyclerView.getItemPosition();
        int p2 = viewHolder2.getItemPosition();
        // The cast requires the adapter's items to be an ArrayList.
        ArrayList eventString = (ArrayList) adapter.items;
        // Any position outside the list, negative or too large, refuses the drop and leaves the
        // list untouched.
        if (p1 < 0 || p2 < 0 || p1 >= eventString.size() || p2 >= eventString.size()) {
            return false;
        }
        // Swapping first means notifyMoved is called with the list already in its new order.
        Collections.swap(eventString, p1, p2);
        adapter.notifyMoved(p1, p2);
        return true;
    }

    @Override
    public final void onMoved(BaseViewHolder viewHolder) {}
}
