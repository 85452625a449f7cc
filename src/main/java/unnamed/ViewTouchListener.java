package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * A row's drag handle: touching it picks the row up at once. Built with (adapter, holder) for the
 * reorder list, or with kind 3 and an ItemViewHolder2 for the action center's quick rows. Kind 4
 * is the drawer search's touch blocker.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final ReorderAppAdapter adapter;
    public final AppItemHolder holder;
    public final int kind;
    public final Object owner;

    public ViewTouchListener(ReorderAppAdapter adapter, AppItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = 0;
        this.owner = null;
    }

    public ViewTouchListener(int kind, Object owner) {
        this.adapter = null;
        this.holder = null;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.kind == 4) {
            // The drawer search's touch blocker (TaskRunnable5 4): while it shows, touches stop here.
            return true;
        }
        if (this.kind == 3) {
            // The quick row's handle: its adapter keeps the rows' ItemDragHelper (mode 2).
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                ItemViewHolder2 row = (ItemViewHolder2) this.owner;
                ((ItemDragHelper) row.callback.helper).select(row, ItemTouchHelper.ACTION_STATE_DRAG);
            }
            return false;
        }
        // ACTION_DOWN (0) starts the drag on first touch, without waiting for a long press.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ((ItemTouchAttacher) this.adapter.callback.touchHelper).startDrag(this.holder);
        }
        // Returns false so the view still receives the event for its own handling.
        return false;
    }
}
