package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lets the rows of a list be dragged to a new place. The category page's CategoryReorderCallback
 * decides which moves are allowed and saves the order when a drag ends; rows whose return
 * animation still runs are kept in recoverAnimations.
 */
public final class ItemTouchAttacher {
    public final CategoryReorderCallback swipeCallback;
    public final ArrayList<RecoverAnimation> recoverAnimations = new ArrayList<>();
    public RecyclerView recyclerView;
    public ItemTouchHelper helper;

    public ItemTouchAttacher(CategoryReorderCallback swipeCallback) {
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
                return swipeCallback.getMovementFlags();
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                return swipeCallback.onMove((ViewHolderBase) from, (ViewHolderBase) to);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                swipeCallback.onSwiped((ViewHolderBase) holder);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
                super.onSelectedChanged(holder, actionState);
                if (holder != null) {
                    swipeCallback.onSelected((ViewHolderBase) holder);
                }
            }

            @Override
            public void clearView(RecyclerView rv, RecyclerView.ViewHolder holder) {
                super.clearView(rv, holder);
                swipeCallback.clearView(rv, (ViewHolderBase) holder);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return swipeCallback.isLongPressDragEnabled();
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
