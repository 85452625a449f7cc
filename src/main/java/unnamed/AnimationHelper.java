/*
 * Static helpers that animate views and drawables: colour tweens, a scale-in, alpha fades and a
 * posted alpha change. Most view methods cancel the view's running property animation before
 * starting a new one, so calls replace each other instead of stacking. Two static fields hold
 * shared state: a weakly keyed map of fade listeners, one per view, and a pool of holders from
 * which fadeInDrawable takes a ValueAnimator. Interpolators come from InterpolatorFactory, either
 * built from a float or looked up in a cache keyed by an IntFloatKey.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Random;
import java.util.WeakHashMap;

public abstract class AnimationHelper {

    public static final Random RANDOM = new Random();
    /**
     * Keys are held weakly, so an entry goes away once its view is garbage-collected;
     * fadeInWithDelay fills it lazily and reuses each view's listener.
     */
    public static final WeakHashMap<View, ViewFadeListener> viewListeners = new WeakHashMap<>();
    /**
     * fadeInDrawable pops reusable holders from the primary ItemStack and uses the secondary
     * ItemSupplier to make one when the stack is empty; both steps run under this pool's monitor.
     */
    public static final DynamicHolder animatorPool = new DynamicHolder(50, new HolderFactory(0));

    /**
     * Builds the ARGB animator but does not start it, so the caller controls timing;
     * ColorUpdateListener applies each frame's colour to the view, and the listener adapter is
     * optional.
     */
    public static ValueAnimator animateColor(View view, int color1, int color2, int duration, AnimatorListenerAdapter animatorListenerAdapter) {
        ValueAnimator animator = ValueAnimator.ofArgb(new int[]{color1, color2});
        animator.setDuration(duration);
        animator.setInterpolator(InterpolatorFactory.getInterpolator(1.0f));
        if (animatorListenerAdapter != null) {
            animator.addListener(animatorListenerAdapter);
        }
        animator.addUpdateListener(new ColorUpdateListener(view, 0));
        return animator;
    }

    public static void animateScaleIn(View view) {
        // Cancelling first stops any running property animation so its end values do not fight the
        // new targets.
        view.animate().cancel();
        view.animate()
            .alpha(1.0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(350)
            .setInterpolator(InterpolatorFactory.getCachedInterpolator(new IntFloatKey(6, 0.7f)))
            .start();
    }

    /**
     * Fades the drawable in by animating an int from 0 to 255 over 750 ms; a null drawable is
     * ignored.
     */
    public static void fadeInDrawable(Drawable drawable) {
        if (drawable == null) return;
        // Alpha drops to 0 before the animator starts so the first frame does not show the
        // drawable at its previous alpha.
        drawable.setAlpha(0);

        DynamicHolder pool = animatorPool;
        ObservableValue holder;
        // reuse a pooled holder, or create a new one when the pool is empty
        synchronized (pool) {
            Object pooled = ((ItemStack) pool.primary).pop();
            holder = (ObservableValue) (pooled == null ? ((ItemSupplier) pool.secondary).create() : pooled);
        }
        ValueAnimator animator = (ValueAnimator) holder.get();
        // A fresh holder carries no animator yet, so one is built here; a reused holder returns
        // the one it already has.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 255);
            animator.setDuration(750L);
            animator.setInterpolator(InterpolatorFactory.getInterpolator(1.2f));
        }

        animator.addUpdateListener(new AnimUpdateListener(0, drawable));
        animator.addListener(new AnimEndListener(1, animator));
        animator.start();
    }

    public static void fadeInWithDelay(View view, int duration, int delay) {
        if (view == null) return;
        ViewFadeListener listener = viewListeners.get(view);
        // The listener is created once per view and kept in viewListeners, so repeated fades reuse
        // the same object.
        if (listener == null) {
            listener = new ViewFadeListener(view);
            viewListeners.put(view, listener);
        }
        view.animate().cancel();
        view.animate().alpha(1.0f).setDuration(duration).setStartDelay(delay)
                .setInterpolator(InterpolatorFactory.getInterpolator(1.5f))
                .setListener(listener).start();
    }

    public static void setAlphaLater(View view, float alpha, int delay) {
        if (view == null) return;
        // The post adds no wait of its own; the delay is handed to AlphaRunnable, which applies
        // the alpha.
        ThreadUtils.runOnMainDelayed(new AlphaRunnable(view, alpha, delay), 0L);
    }

    /**
     * Unlike fadeInWithDelay, the listener comes from the caller and no start delay is set here.
     */
    public static void animateAlpha(float alpha, View view, int duration, AnimListener animListener) {
        view.animate().cancel();
        view.animate().alpha(alpha).setDuration(duration)
                .setInterpolator(InterpolatorFactory.getInterpolator(2.0f))
                .setListener(animListener).start();
    }
}
