package unnamed;

import android.animation.ValueAnimator;

/**
 * Applies the height animators of an AppVersionController to its bar: kind 0 is the hide
 * animator, kind 1 the show animator; both set the animated height.
 */
public final class ControllerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppVersionController controller;
    public final int kind;

    public ControllerAnimatorListener(AppVersionController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (controller.context instanceof AlphabetHelper) {
            ((AlphabetHelper) controller.context).setBarHeight((Integer) animation.getAnimatedValue());
        }
    }
}
