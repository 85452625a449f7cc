/*
 * On ACTION_DOWN (masked action 0), tells the host's tracker which item was touched. It always
 * returns false, so the view's own touch handling still gets every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchTrackListener implements View.OnTouchListener {
    public final TrackedListView host;
    public final ImageTextHolder action;

    public TouchTrackListener(TrackedListView host, ImageTextHolder action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == 0) {
            ((TouchTracker) host.state.tracker).onItemTouched(action);
        }
        return false;
    }
}
