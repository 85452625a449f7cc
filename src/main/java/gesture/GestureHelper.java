package gesture;

import android.view.View;

/** Follows the phases of a page scroller's touch gesture: down, moves, end. */
public class GestureHelper {
    public final View host;
    public boolean active;
    public int moveCount;
    public long downTime;

    public GestureHelper(View host) {
        this.host = host;
    }

    public void onGestureDown() {
        active = true;
        moveCount = 0;
        downTime = System.currentTimeMillis();
    }

    public void onGestureMove() {
        if (active) moveCount++;
    }

    public void onGestureEnd() {
        active = false;
    }
}
