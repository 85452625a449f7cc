package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Run before the next frame is drawn: tells the view's callbacks that the insets animation starts
 * (with the bounds the insets move between), then starts the animator. kind and flag are kept as
 * the caller passes them.
 */
public final class InsetsAnimationStarter implements Runnable {
    public final View view;
    public final InsetsAnimationState state;
    public final InsetsAnimationBounds bounds;
    public final ValueAnimator animator;
    public final int kind;
    public final boolean flag;

    public InsetsAnimationStarter(View view, InsetsAnimationState state, InsetsAnimationBounds bounds,
                                  ValueAnimator animator, int kind, boolean flag) {
        this.view = view;
        this.state = state;
        this.bounds = bounds;
        this.animator = animator;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The dispatcher's (view, state, bounds) walk is the start one: it hands each callback
        // the bounds.
        InsetsAnimationDispatcher.dispatchEnd(this.view, this.state, this.bounds);
        this.animator.start();
    }
}
