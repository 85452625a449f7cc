package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * A row's drag handle: touching it picks the row up at once. Built with kind 3 and an
 * ItemViewHolder2 for the action center's quick rows. Kind 4 is the drawer search's touch blocker.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public ViewTouchListener(int kind, Object owner) {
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
            if (motionEvent.getActionMasked() == 0) {
                ItemViewHolder2 row = (ItemViewHolder2) this.owner;
                ((ItemDragHelper) row.callback.helper).select(row, ItemTouchHelper.ACTION_STATE_DRAG);
            }
            return false;
        }
        return false;
    }
}
