package unnamed;

import android.animation.ValueAnimator;

/**
 * AppVersionController's bar animators (kind 0 hides the bar, kind 1 shows it): each frame sets
 * the animated height on the controller's AlphabetHelper. Both kinds do the same.
 */
public final class ControllerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppVersionController controller;
    public final int kind;

    public ControllerAnimatorListener(AppVersionController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((AlphabetHelper) this.controller.context).setBarHeight((Integer) valueAnimator.getAnimatedValue());
    }
}
