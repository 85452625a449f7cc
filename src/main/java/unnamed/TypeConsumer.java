package unnamed;

import java.util.function.Consumer;

/**
 * LauncherTouchController's "top-view update" step (ActionResult type 1): hands the gesture to the
 * page on top; a window records it as its gesture type.
 */
public final class TypeConsumer implements Consumer {
    public final int gesture;

    public TypeConsumer(int gesture) {
        this.gesture = gesture;
    }

    @Override
    public void accept(Object candidate) {
        if (candidate instanceof WindowContainerView) {
            ((WindowContainerView) candidate).setGestureType(gesture);
        }
    }
}
