package unnamed;

import java.util.ArrayList;

/**
 * The touch helpers taking part in the current gesture and the one that has claimed it, if any.
 * reset ends the gesture for all of them.
 */
public final class TouchGestureState {
    public final ArrayList<TouchHelper> helpers = new ArrayList<>();
    public TouchHelper activeHelper;

    public final TouchHelper getActiveHelper() {
        return activeHelper;
    }

    public final void reset() {
        activeHelper = null;
        helpers.clear();
    }
}
