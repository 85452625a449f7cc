/*
 * Drives an endless animation by setting an animationFraction property from 0 to 1 through an
 * ObjectAnimator that is built lazily and then reused. Each cycle lasts the style's durationScale
 * times 333 ms. prepareAnimation and onPlay both make sure the animator exists and reset every
 * position's size from the style, and onPlay then starts the animator. cancelAnimator cancels it,
 * and the bind, unbind and stop hooks do nothing.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.Iterator;

public final class PulseAnimationDrawable extends BaseConfigFragment {
    public static final MultiTypeProperty FRACTION_PROPERTY = new MultiTypeProperty(Float.class, "animationFraction", 10);
    public ObjectAnimator animator;
    public final SliderStyle config;
    public final EasingInterpolator curve;
    public boolean started;
    public float lastFraction;
    public int state = 1;

    public PulseAnimationDrawable(SliderStyle sliderStyle) {
        super(3);
        this.config = sliderStyle;
        this.curve = new EasingInterpolator(1);
    }

    public final void ensureAnimator() {
        if (this.animator == null) {
            // Built once, so later calls keep the same animator and the listener is added only one
            // time.
            ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0.0f, 1.0f);
            this.animator = objectAnimatorOfFloat;
            // For example, a durationScale of 1.5 gives (long) 499.5 = 499 ms per cycle.
            objectAnimatorOfFloat.setDuration((long) (this.config.durationScale * 333.0f));
            // A null interpolator makes the fraction advance linearly.
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(ValueAnimator.INFINITE);
            this.animator.addListener(new AnimatorCallback(23, this));
        }
    }

    public final void resetState() {
        this.started = true;
        this.state = 1;
        // Each position starts with its width from the first entry of sizes and its height at half
        // the track size, rounded down by integer division.
        Iterator it = this.positions.iterator();
        while (it.hasNext()) {
            PositionState positionState = (PositionState) it.next();
            SliderConfig sliderConfig = this.config;
            positionState.width = sliderConfig.sizes[0];
            positionState.height = sliderConfig.trackSize / 2;
        }
    }

    @Override
    public final void cancelAnimator() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void onBind(Animatable2Compat.AnimationCallback bindableTarget) {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onUnbind() {
    }

    @Override
    public final void prepareAnimation() {
        ensureAnimator();
        // Re-applies the duration, since durationScale may have changed after the animator was
        // built.
        this.animator.setDuration((long) (this.config.durationScale * 333.0f));
        resetState();
    }

    @Override
    public final void onPlay() {
        ensureAnimator();
        resetState();
        this.animator.start();
    }
}
