package unnamed;

import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A row's drag handle: a touch on it starts dragging the row when the adapter's host is its touch helper. */
public final class StackTouchListener implements View.OnTouchListener {
    public final MixedRowAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public StackTouchListener(MixedRowAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.host instanceof ItemTouchHelper) {
            ((ItemTouchHelper) adapter.host).startDrag(holder);
            return true;
        }
        return false;
    }
}
