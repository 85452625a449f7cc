/*
 * Routes a view click to one of two actions chosen by the constructor used. The remove-dialog form
 * passes the click and an ActionRunnable6 to the Loadable host's dispatchClick. The gesture form
 * builds a new slot grid from the handler's gesture state and hands it to checkGestureConflicts.
 */
package unnamed;

import android.view.View;

/**
 * Click listener with two behaviours, selected by {@code kind}.
 */
public final class ClickActionListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 (an item remove dialog button): ActionRunnable6 12 reads index through this listener.
                DeleteDialog f = (DeleteDialog) ((ColorQuantizer)target).fifth;
                Loadable host = (Loadable)payload;
                ActionRunnable6 runnable = new ActionRunnable6(12, this, f);
                host.dispatchClick(view, runnable);
                break;

            // Any kind other than 0 lands here, which is the value 1 set by the gesture
            // constructor.
            default:
                GesturePageHandler handler = (GesturePageHandler)target;
                int[] grid = handler.copyGestureState();
                // Unboxes the Integer passed to the gesture constructor, so a null state throws
                // NullPointerException on click.
                int state = (int)payload;
                // Assigns state to slot index in the grid and passes the returned array on for
                // conflict checking.
                int[] updated = LauncherBackupUtils.assignSlot(index, state, grid);
                handler.checkGestureConflicts(updated);
                break;
        }
    }

    public ClickActionListener2(ColorQuantizer source, Loadable host, int index) {
        this.kind = 0;
        this.target = source;
        this.payload = host;
        this.index = index;
    }

    public ClickActionListener2(GesturePageHandler handler, int index, Integer state) {
        this.kind = 1;
        this.target = handler;
        this.index = index;
        this.payload = state;
    }
}
