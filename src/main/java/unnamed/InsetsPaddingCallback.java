package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Keeps InsetsPaddingController's padding in step with an inset animation: while one runs the controller is
 * active (its plain insets dispatch then leaves the padding alone) and each frame's insets are applied.
 */
public final class InsetsPaddingCallback extends InsetsAnimationCallbackBase {
    public final InsetsPaddingController controller;

    public InsetsPaddingCallback(InsetsPaddingController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public void onPrepare(WindowInsetsAnimationCompat animation) {
        controller.active = true;
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations) {
        controller.applyInsets(insets);
        return insets;
    }

    @Override
    public void onEnd(WindowInsetsAnimationCompat animation) {
        controller.active = false;
    }
}
