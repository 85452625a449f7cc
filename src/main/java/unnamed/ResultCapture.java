package unnamed;

import java.util.function.Consumer;

/**
 * Looks at the top view of the launcher's stack: kind 0 keeps it in the holder when it listens to
 * touches, so the caller can hand it the gesture.
 */
public final class ResultCapture implements Consumer {
    public final ValueHolder4 holder;
    public final int kind;

    public ResultCapture(ValueHolder4 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void accept(Object candidate) {
        // A window listens through its module (the widget resize windows take the home's gesture so).
        if (candidate instanceof WindowContainerView && ((WindowContainerView) candidate).containerController instanceof TouchListener2) {
            candidate = ((WindowContainerView) candidate).containerController;
        }
        if (candidate instanceof TouchListener2) {
            holder.value = candidate;
        }
    }
}
