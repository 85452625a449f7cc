/*
 * Animator callback for a RotatingSpinnerState whose behavior depends on a mode fixed at
 * construction. Mode 1 acts when an animation ends. Mode 0 acts on each repeat. Both always
 * delegate to the adapter first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FolderAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final RotatingSpinnerState owner;

    public FolderAnimatorListener(RotatingSpinnerState stateBindable, int i) {
        super();
        mode = i;
        owner = stateBindable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int n = this.mode;
        switch (n) {
            // Mode 1 finishes the spinner's animation, then tells the animation callback, if one
            // is set, passing the spinner's cache cast to AnimatedDrawable.
            case 1: {
                super.onAnimationEnd(animator);
                RotatingSpinnerState spinner = this.owner;
                spinner.finishAnimation();
                SingleColorDrawable callback = spinner.animationCallback;
                if (callback != null) {
                    callback.notifyAnimationEnd((AnimatedDrawable) spinner.cache);
                }
                return;
            }
            default: {
                super.onAnimationEnd(animator);
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int n = this.mode;
        switch (n) {
            case 0: {
                super.onAnimationRepeat(animator);
                RotatingSpinnerState spinner = this.owner;
                // Advances the color by four entries, wrapping around the scheme. With six colors,
                // index 4 becomes 8 % 6 = 2.
                spinner.colorIndex = (spinner.colorIndex + 4) % spinner.colorScheme.colors.length;
                return;
            }
            default: {
                super.onAnimationRepeat(animator);
                return;
            }
        }
    }
}
