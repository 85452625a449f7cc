/*
 * Starts a drag of its row holder on touch-down, through the ItemTouchAttacher held by the
 * adapter's host.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDownListener implements View.OnTouchListener {
    public final FeaturedThemeAdapter zone;
    public final TextRowViewHolder listener;

    public TouchDownListener(FeaturedThemeAdapter zone, TextRowViewHolder listener) {
        this.zone = zone;
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Other actions return false so the view still handles them; with no host, the down event
        // is not consumed either.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        DispatchingListener host = (DispatchingListener) zone.host;

        if (host != null) {
            ((ItemTouchAttacher) host.target).startDrag(listener);
            return true;
        }
        return false;
    }
}
