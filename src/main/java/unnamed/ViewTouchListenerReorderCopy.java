// The reorder-list role of ViewTouchListener (its first-commit fields, constructor and drag start), moved out of it: the drag handle of ReorderAppAdapter's rows; `grep -rn "new ReorderAppAdapter\|ReorderAppAdapter::new" src` (.java/.kt/res) finds nothing, and the (ReorderAppAdapter, AppItemHolder) constructor is called only in ReorderAppAdapter.createItemHolder, so it stays out of the build (left-out.txt). ViewTouchListener keeps its kinds 3 and 4; the (int, Object) constructor no longer clears these two fields.
package unnamed;


final class ViewTouchListenerReorderCopy {
    public final ReorderAppAdapter adapter;
    public final AppItemHolder holder;

    public ViewTouchListener(ReorderAppAdapter adapter, AppItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = 0;
        this.owner = null;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN (0) starts the drag on first touch, without waiting for a long press.
        if (motionEvent.getActionMasked() == 0) {
            ((ItemTouchAttacher) this.adapter.callback.touchHelper).startDrag(this.holder);
        }
        // Returns false so the view still receives the event for its own handling.
        return false;
    }
}
