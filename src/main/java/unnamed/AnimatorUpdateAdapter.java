/*
 * Forwards each animation frame's Float value to the owning WindowContainerView and its
 * containerController. It does this only while the animator that fired is still the owner's
 * progressAnimator and the owner's animVersion still equals the generation captured at
 * construction.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public final WindowContainerView owner;
    public final int generation;

    public AnimatorUpdateAdapter(WindowContainerView windowContainerView, ValueAnimator valueAnimator, int generation) {
        this.owner = windowContainerView;
        this.animator = valueAnimator;
        this.generation = generation;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        WindowContainerView owner = this.owner;
        ValueAnimator animator = owner.progressAnimator;
        ValueAnimator animator0 = this.animator;
        // Both checks must pass, so a replaced animator or one from an older animVersion cannot
        // overwrite the current progress.
        if ((animator == animator0) && (owner.animVersion == this.generation)) {
            float progress = (Float) animator0.getAnimatedValue();
            owner.applyProgress(progress);
            // The view applies the progress first, and only then is the controller told, always
            // with false as the second argument.
            owner.containerController.onProgress(progress, false);
        }
    }
}
