package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Receives the steps of a window insets animation (the library's callback, which
 * ViewCompat.setWindowInsetsAnimationCallback takes). dispatchMode 0 stops the dispatch at this
 * view, 1 also hands it on to the children. Only onProgress has to be written; the other steps
 * do nothing unless a subclass wants them.
 */
public abstract class InsetsAnimationCallbackBase extends WindowInsetsAnimationCompat.Callback {
    public final int dispatchMode;

    public InsetsAnimationCallbackBase(int dispatchMode) {
        super(dispatchMode);
        this.dispatchMode = dispatchMode;
    }

    @Override
    public void onPrepare(WindowInsetsAnimationCompat animation) {
    }

    @Override
    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations);

    @Override
    public void onEnd(WindowInsetsAnimationCompat animation) {
    }
}
