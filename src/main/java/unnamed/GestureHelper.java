package unnamed;

import android.content.Context;

/** A window container's touch helper: the drag detector that a child claiming the gesture cancels. */
public final class GestureHelper {
    public final TouchController dragDetector;

    public GestureHelper(Context context) {
        this.dragDetector = new TouchController(context);
    }
}
