package unnamed;

import android.view.View;

/**
 * Told of an event on a child view at a point (x, y); returns true when it has handled it.
 */
public interface ChildEventCallback {
    boolean onChildEvent(View view, int x, int y);
}
