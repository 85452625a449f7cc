package unnamed;

import android.view.View;

/**
 * Kind 4 replays a click on the view, as long as it is still attached.
 */
public final class ViewClickRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewClickRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.isAttachedToWindow()) {
            view.performClick();
        }
    }
}
