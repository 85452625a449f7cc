/*
 * Runnable that performs one deferred action on a BaseContainerView, chosen by the mode given at
 * construction: 0 updates the bounds, 1 updates the background, 2 starts the flash and fades in a
 * newly present flash drawable, 3 resets the flash, and any other value fades the flash view out.
 * Modes 2 and the default path read and write the container's animating flag, animator field and
 * flash state, which the container's own methods also use.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class DeferredAnimationTask implements Runnable {
    public final int mode;
    public final BaseContainerView target;

    public DeferredAnimationTask(BaseContainerView baseContainerView, int i) {
        this.mode = i;
        this.target = baseContainerView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                target.updateBounds();
                return;
            case 1:
                target.updateBackground();
                return;
            case 2:
                BaseContainerView baseContainerView = this.target;
                if (baseContainerView.animating) {
                    // Checked before startFlash so the fade-in below runs only when a drawable is
                    // present afterwards that was absent before, not on a repeat flash.
                    boolean isEmpty = baseContainerView.flashDrawable == null;
                    baseContainerView.startFlash();
                    if (isEmpty) {
                        FlashDrawable flashDrawable = baseContainerView.flashDrawable;
                        if (flashDrawable != null) {
                            ValueAnimator valueAnimator = baseContainerView.animator;
                            // An earlier animator is cancelled and dropped first so it does not
                            // keep writing the drawable's alpha alongside the new fade-in.
                            if (valueAnimator != null) {
                                valueAnimator.cancel();
                                baseContainerView.animator = null;
                            }
                            flashDrawable.setAlpha(0);
                            ValueAnimator fadeIn = ValueAnimator.ofInt(0, 255);
                            fadeIn.setDuration(150L);
                            fadeIn.addUpdateListener(new AnimUpdateListener(2, baseContainerView));
                            baseContainerView.animator = fadeIn;
                            fadeIn.start();
                        }
                    }
                    return;
                }
                return;
            case 3:
                this.target.resetFlash();
                return;
            default:
                BaseContainerView container = this.target;
                View view = container.flashView;
                // With no flash view there is nothing to fade, so the animating flag is cleared
                // here directly.
                if (view == null) {
                    container.animating = false;
                    return;
                }
                container.startFlash();
                view.animate().alpha(0.0f).setDuration(200L).withEndAction(container.updateBackgroundRunnable);
                return;
        }
    }
}
