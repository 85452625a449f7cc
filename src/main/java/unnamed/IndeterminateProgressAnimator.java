/*
 * Animates an indeterminate progress indicator. A repeating animator drives ANIMATION_FRACTION
 * from 0 to 1 forever, and an end animator carries the fraction to 1 to finish a cycle. Both are
 * created lazily by ensureAnimators, which updateDurations and startAnimation call first;
 * restartAnimation does nothing until they exist. Four resource interpolators shape the heads and
 * tails of two lines, and resetSegments rewinds the shared segment list.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class IndeterminateProgressAnimator extends BaseConfigFragment {
   public static final int[] ACTIVE_STATE_SET = {};
   public static final int[] INACTIVE_STATE_SET = {};
   /**
    * This is the property both animators drive between 0 and 1.
    */
   public static final MultiTypeProperty ANIMATION_FRACTION = new MultiTypeProperty(Float.class, "animationFraction", 11);
   public final SliderStyle spec;
   /**
    * These are the head and tail interpolators of two lines, in that order, loaded once per
    * instance.
    */
   public final Interpolator[] interpolators;
   public ObjectAnimator repeatingAnimator;
   public ObjectAnimator endAnimator;
   public int segmentIndex = 0;
   public AnimationCallback animationCallback = null;
   public float fraction;
   public boolean animating;

   public IndeterminateProgressAnimator(Context context, SliderStyle spec) {
      super(2);
      this.spec = spec;
      this.interpolators = new Interpolator[]{
         AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line1_head_interpolator),
         AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line1_tail_interpolator),
         AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line2_head_interpolator),
         AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line2_tail_interpolator)
      };
   }

   @Override
   public final void updateDurations() {
      this.ensureAnimators();
      // Both durations are 1800 ms scaled by spec.durationScale, so 0.5 gives 900 ms; the segments
      // are reset so that the new timing starts from the first one.
      this.repeatingAnimator.setDuration((long)(this.spec.durationScale * 1800.0F));
      this.endAnimator.setDuration((long)(this.spec.durationScale * 1800.0F));
      this.resetSegments();
   }

   @Override
   public final void setAnimationCallback(AnimationCallback callback) {
      this.animationCallback = callback;
   }

   @Override
   public final void restartAnimation() {
      // The repeating animator is cancelled first so that the two animators never drive the
      // fraction together; host must be a Drawable, and nothing restarts while it is invisible.
      if (this.endAnimator != null && !this.endAnimator.isRunning()) {
         this.cancelAnimations();
         if (((Drawable)this.host).isVisible()) {
            this.endAnimator.setFloatValues(this.fraction, 1.0F);
            // The finishing run covers only what is left of the cycle: at fraction 0.25 it lasts
            // (1 - 0.25) x 1800 = 1350 ms.
            this.endAnimator.setDuration((long)((1.0F - this.fraction) * 1800.0F));
            this.endAnimator.start();
         }
      }
   }

   @Override
   public final void startAnimation() {
      this.ensureAnimators();
      this.resetSegments();
      this.repeatingAnimator.start();
   }

   @Override
   public final void clearAnimationCallback() {
      this.animationCallback = null;
   }

   public final void ensureAnimators() {
      if (this.repeatingAnimator == null) {
         // The animators are created once and reused; a null interpolator makes the fraction
         // advance linearly, and INFINITE repeat keeps the cycle going until it is cancelled.
         this.repeatingAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, new float[]{0.0F, 1.0F});
         this.repeatingAnimator.setDuration((long)(this.spec.durationScale * 1800.0F));
         this.repeatingAnimator.setInterpolator(null);
         this.repeatingAnimator.setRepeatCount(ValueAnimator.INFINITE);
         this.repeatingAnimator.addListener(new IndeterminateAnimatorListener(this, 0));
      }

      if (this.endAnimator == null) {
         // Only the end value 1 is given, so restartAnimation's setFloatValues supplies the start
         // value each time.
         this.endAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, new float[]{1.0F});
         this.endAnimator.setDuration((long)(this.spec.durationScale * 1800.0F));
         this.endAnimator.setInterpolator(null);
         this.endAnimator.addListener(new IndeterminateAnimatorListener(this, 1));
      }
   }

   public final void resetSegments() {
      this.segmentIndex = 0;

      // Every segment's width goes back to spec.sizes[0], so sizes must hold at least one entry.
      for (PositionState segment : (ArrayList<PositionState>)this.segments) {
         segment.width = this.spec.sizes[0];
      }
   }

   @Override
   public final void cancelAnimations() {
      if (this.repeatingAnimator != null) {
         this.repeatingAnimator.cancel();
      }
   }
}
