/*
 * Pushes each animated float into the controller's bloom view under a fixed property name. It does
 * so only while the controller is active and its generation still equals the one captured when
 * this listener was made.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final BloomTransitionController owner;
    public final String propertyName;
    public final long token;
    public AnimationUpdateListener2(BloomTransitionController controller, long generation, String propertyName) {
        this.owner = controller;
        this.token = generation;
        this.propertyName = propertyName;
    }

    @Override public final void onAnimationUpdate(ValueAnimator it) {
        BloomTransitionController controller = this.owner;
        // Ignore stale animator callbacks from a previous timeline.
        if (controller.generation == this.token && controller.isActive()) {
            // The cast assumes a float animator. An animator built with int or object values would
            // throw ClassCastException here.
            float value = (Float) it.getAnimatedValue();

            controller.bloomView.updateState(this.propertyName, value);
        }
    }
}
