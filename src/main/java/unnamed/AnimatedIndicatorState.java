/*
 * Runs an endlessly repeating animation of animationFraction from 0 to 1 through
 * FRACTION_PROPERTY, with each cycle lasting config.scale × 333 ms. disable() builds the animator
 * on first use, resets every state in stateHolder and starts it. reset() builds the animator and
 * resets the states without starting it. stop() cancels the animator.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public final class AnimatedIndicatorState extends ViewDelegate {
    public static final AnimationProperty FRACTION_PROPERTY = new AnimationProperty(Float.class, "animationFraction",6);

    public final EasingInterpolator pool;
    public ObjectAnimator animator;

    public int stepIndex = 1;

    public boolean invalidated;
    public float animationFraction;
    public final IndicatorConfig config;

    public AnimatedIndicatorState(IndicatorConfig config) {
        super(3);
        this.config = config;
        pool = new EasingInterpolator(1);
    }

    @Override
    public void reset() {
        createAnimator();
        // The duration is recomputed from config.scale on every reset; for example, scale 1.5
        // gives (long) 499.5 = 499 ms.
        animator.setDuration((long) (config.scale * 333));
        resetState();
    }

    @Override
    public void setListener2(AnimationCallback listener) {
    }

    @Override
    public void start2() {
    }

    @Override
    public void enable() {

    }

    @Override
    public void disable() {
        createAnimator();
        resetState();
        animator.start();
    }

    public void createAnimator() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
            animator.setDuration((long) (config.scale * 333));
            // A null interpolator makes the ValueAnimator run linearly.
            animator.setInterpolator(null);
            // The animation repeats until stop() cancels it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(new TaggedAnimatorListener(24, this));
        }
    }

    public void resetState() {
        invalidated = true;
        // Every state restarts at the first configured color and at half of config.size, using
        // integer division, so a size of 9 gives 4.
        stepIndex = 1;

        ViewState state;
        for (int i = 0, size = ((java.util.List) stateHolder).size(); i < size; i++) {
            state = (ViewState) ((java.util.List) stateHolder).get(i);
            state.pointerCount = config.colors[0];
            state.pointerId = config.size / 2;
        }
    }

    @Override
    public void stop() {
        // The animator exists only after reset() or disable(), so calling stop() before either one
        // does nothing.
        if (animator != null) {
            animator.cancel();
        }
    }

}
