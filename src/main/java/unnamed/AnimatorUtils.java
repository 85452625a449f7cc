/*
 * Runs a float animation from 0 to 1 that reports progress to a listener and then runs an end
 * action, or skips straight to the final state. animate either finishes at once when flag is true,
 * or builds a ValueAnimator. Frame updates of that animator feed the listener, and its end runs a
 * wrapper around the end action. runningAnimatorCount is shared static state, raised by one for
 * each animator that animate builds.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.provider.Settings;
import android.view.animation.Interpolator;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AnimatorUtils {

   public static final AtomicInteger runningAnimatorCount = new AtomicInteger();
   public static AnimationState animatorStateHolder;

   /**
    * Returns null whenever no animator is left to run: when flag is true, or when start throws a
    * RuntimeException.
    */
   public static ValueAnimator animate(boolean flag, long duration, Interpolator interpolator, final AnimationListener listener, Runnable endAction) {
      ValueAnimator animator = null;
      if (flag) {
         listener.onProgress(1.0F);
         endAction.run();
      } else {
         animator =  ValueAnimator.ofFloat(new float[] {0.0f, 1.0f});
         animator.setDuration(duration);
         if (interpolator != null) {
            animator.setInterpolator(interpolator);
         }

         animator.addUpdateListener(new FrameUpdateListener(21, listener));
         // The end action is wrapped with a fresh AtomicBoolean, and this same wrapper is run
         // directly below if starting fails.
         TaskRunnable13 taskRunnable = new TaskRunnable13(8, new AtomicBoolean(), endAction);
         animator.addListener(new AnimationEndListener(25, taskRunnable));
         runningAnimatorCount.incrementAndGet();

         label48: {
             try {
                animator.start();
                break label48;
            } catch (RuntimeException e) { }

            // Starting failed: finish right away.
            taskRunnable.run();
            // On failure the listener still gets the final progress of 1.0, so callers see the
            // same end state as a finished animation.
            listener.onProgress(1.0F);
            animator = null;
         }
      }

      return  animator;
   }

   public static boolean isAnimationDisabled(Context context) {
      // True only when the global animator duration scale is exactly 0; an unset value defaults to
      // 1.0 and so counts as enabled.
      return Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F) == 0.0F;
   }
}
