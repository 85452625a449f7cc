package unnamed;

import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Receives the steps of a window insets animation. dispatchMode 0 stops the dispatch at this
 * view, 1 also hands it on to the children. Only onProgress has to be written; the other steps
 * do nothing unless a subclass wants them.
 */
public abstract class InsetsAnimationCallbackBase {
    public static final int DISPATCH_MODE_STOP = 0;
    public static final int DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1;
    public final int dispatchMode;

    public InsetsAnimationCallbackBase(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public final int getDispatchMode() {
        return dispatchMode;
    }

    public void onPrepare(InsetsAnimation animation) {
    }

    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations);

    public void onEnd(InsetsAnimation animation) {
    }
}
