package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lets the rows of a list be dragged to a new place and swiped away. The callback is told of
 * each move and swipe; rows whose return animation still runs are kept in recoverAnimations.
 */
public final class ItemTouchAttacher {
    public final DragCallback swipeCallback;
    public final ArrayList<RecoverAnimation> recoverAnimations = new ArrayList<>();
    public RecyclerView recyclerView;
    public ItemTouchHelper helper;

    public ItemTouchAttacher(DragCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }

    public final void attachTo(RecyclerView list) {
        if (this.recyclerView == list) {
            return;
        }
        this.recyclerView = list;
        this.helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                return swipeCallback.onMove(from.getAdapterPosition(), to.getAdapterPosition());
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                swipeCallback.onSwiped((ViewHolderBase) (Object) holder);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        this.helper.attachToRecyclerView(list);
    }

    public final void startDrag(Object holder) {
        if (helper != null) {
            helper.startDrag((RecyclerView.ViewHolder) holder);
        }
    }
}
