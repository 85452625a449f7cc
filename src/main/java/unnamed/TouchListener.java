package unnamed;

import android.graphics.PointF;

/**
 * onReset/onFinish do nothing unless overridden: some implementers (ResizableFrameView,
 * SearchBarFragment, ProUpgradePromptController) take this type for another of its roles.
 */
public interface TouchListener {
    default void onReset() {
    }

    default void onFinish() {
    }

    /**
     * Unless this is overridden, every point change is handled as a reset.
     */
    default void onPointChanged(PointF point) {
        onReset();
    }
}
