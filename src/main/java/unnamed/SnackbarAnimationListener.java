/*
 * Animator listener for a transient bar whose mode selects the callbacks. At the end of an
 * animation, modes 0 and 2 call onHidden and the rest call onShown. At the start, mode 1 fades the
 * content in and mode 2 fades it out.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter {
    public final int mode;
    public final TransientBar bar;

    public SnackbarAnimationListener(TransientBar transientBar, int i) {
        this.mode = i;
        this.bar = transientBar;
    }

    /**
     * The three-argument form takes its mode from the last argument.
     */
    public SnackbarAnimationListener(TransientBar transientBar, int i, int i2) {
        this.mode = i2;
        this.bar = transientBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        TransientBar transientBar = this.bar;
        switch (i) {
            case 0:
                transientBar.onHidden();
                return;
            case 1:
                transientBar.onShown();
                return;
            case 2:
                transientBar.onHidden();
                return;
            default:
                transientBar.onShown();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        int i = this.mode;
        TransientBar transientBar = this.bar;
        switch (i) {
            case 1:
                SnackbarContentLayout snackbarContentLayout = transientBar.contentLayout;
                // The fade-in waits slideDuration minus fadeInDuration, so it finishes
                // slideDuration after this start; for example, slide 250 and fade 180 give a 70 ms
                // delay.
                int i2 = transientBar.slideDuration;
                int i3 = transientBar.fadeInDuration;
                snackbarContentLayout.a.setAlpha(0.0f);
                ViewPropertyAnimator duration = snackbarContentLayout.a.animate().alpha(1.0f).setDuration(i3);
                TimeInterpolator timeInterpolator = snackbarContentLayout.c;
                ViewPropertyAnimator interpolator = duration.setInterpolator(timeInterpolator);
                long j = i2 - i3;
                interpolator.setStartDelay(j).start();
                // Field b is faded with the same timing only when its visibility is 0; otherwise
                // it is left untouched.
                if (snackbarContentLayout.b.getVisibility() == 0) {
                    snackbarContentLayout.b.setAlpha(0.0f);
                    snackbarContentLayout.b.animate().alpha(1.0f).setDuration(i3).setInterpolator(timeInterpolator).setStartDelay(j).start();
                    return;
                }
                return;
            case 2:
                SnackbarContentLayout snackbarContentLayout2 = transientBar.contentLayout;
                int i4 = transientBar.fadeOutDuration;
                // Alpha is forced to 1 first, so the fade-out always runs from fully opaque even
                // if an earlier fade was cut short.
                snackbarContentLayout2.a.setAlpha(1.0f);
                ViewPropertyAnimator duration2 = snackbarContentLayout2.a.animate().alpha(0.0f).setDuration(i4);
                TimeInterpolator timeInterpolator2 = snackbarContentLayout2.c;
                duration2.setInterpolator(timeInterpolator2).setStartDelay(0L).start();
                if (snackbarContentLayout2.b.getVisibility() == 0) {
                    snackbarContentLayout2.b.setAlpha(1.0f);
                    snackbarContentLayout2.b.animate().alpha(0.0f).setDuration(i4).setInterpolator(timeInterpolator2).setStartDelay(0L).start();
                    return;
                }
                return;
            // Mode 0, mode 3 and any other mode do nothing extra at start.
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
