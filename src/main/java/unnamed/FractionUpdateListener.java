package unnamed;

import android.animation.ValueAnimator;

/**
 * Drives a {@link ThemeRailTransition}'s fraction off one specific animator.
 *
 * <p>Each update re-checks that {@code animator} is still the holder's current animator before
 * calling {@link ThemeRailTransition#applyProgress}, so a stale listener from a cancelled
 * animation cannot overwrite its successor's progress.
 */
public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final DynamicHolder parent;
    public final ValueAnimator animator;
    public final MultiHolder2 target;

    public FractionUpdateListener(DynamicHolder parent, ValueAnimator animator, MultiHolder2 target) {
        this.parent = parent;
        this.animator = animator;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator update) {
        // Compared by reference, not equals.
        if ((ValueAnimator) parent.primary != animator) {
            return;
        }
        float progress = update.getAnimatedFraction();
        // The cast throws ClassCastException if target.value is not a ThemeRailTransition.
        ThemeRailTransition transition = (ThemeRailTransition) target.value;
        // While the transition is in phase 1, updates are ignored.
        if (transition.phase != 1) {
            transition.applyProgress(progress);
        }
    }
}
