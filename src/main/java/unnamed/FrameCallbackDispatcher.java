package unnamed;

import android.view.Choreographer;
import android.view.View;

/**
 * A frame callback: kind 2 redraws the overlay view on each frame it is posted for.
 */
public final class FrameCallbackDispatcher implements Choreographer.FrameCallback {
    public final int kind;
    public final Object target;

    public FrameCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        if (target instanceof View) {
            ((View) target).invalidate();
        }
    }
}
