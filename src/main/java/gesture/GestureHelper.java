package gesture;

import android.view.View;

/** Told the phases of a page scroller's touch gesture (down, moves, end); nothing reads them back. */
public class GestureHelper {
    public GestureHelper(View host) {
    }

    public void onGestureDown() {
    }

    public void onGestureMove() {
    }

    public void onGestureEnd() {
    }
}
