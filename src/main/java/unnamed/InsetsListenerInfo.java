package unnamed;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * A view's callback for window-insets animations, kept in the view's tag. pending is its dispatch
 * mode: 0 stops the dispatch at this view, 1 goes on to its children. insets holds the window
 * insets last dispatched with the start of an animation.
 */
public abstract class InsetsListenerInfo {
    public static final int DISPATCH_MODE_STOP = 0;
    public static final int DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1;

    public final int pending;
    public WindowInsets insets;

    public InsetsListenerInfo(int dispatchMode) {
        this.pending = dispatchMode;
    }

    /** Before the animation starts, while the views still show the old insets. */
    public void onPrepare(InsetsAnimationState state) {
    }

    /** When the animation starts. */
    public void onApply(InsetsAnimationState state) {
    }

    /** Each frame; the insets returned are the ones the children get. */
    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations);

    public void onEnd(InsetsAnimationBounds bounds) {
    }
}
