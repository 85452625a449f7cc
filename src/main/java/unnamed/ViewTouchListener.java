package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    public final ReorderAppAdapter adapter;
    public final AppItemHolder holder;

    public ViewTouchListener(ReorderAppAdapter adapter, AppItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN (0) starts the drag on first touch, without waiting for a long press.
        if (motionEvent.getActionMasked() == 0) {
            ((ItemTouchAttacher) this.adapter.callback.touchHelper).startDrag(this.holder);
        }
        // Returns false so the view still receives the event for its own handling.
        return false;
    }
}
