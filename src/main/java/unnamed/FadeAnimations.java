/*
 * Static helpers that start alpha, scale and color animations on views and drawables. View fades
 * go through the view's ViewPropertyAnimator and cancel whatever it is running first, so each call
 * replaces the previous target instead of competing with it. Drawable fade-ins borrow a
 * ValueAnimator holder from a shared static pool, taken under a lock on that pool. A static map
 * keeps one ViewFadeListener per view so repeated delayed fade-ins reuse it.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.Random;
import java.util.WeakHashMap;

public abstract class FadeAnimations {

    public static final WeakHashMap<View, ViewFadeListener> viewListeners = new WeakHashMap<>();
    public static final HoloGridController drawableAnimatorPool = new HoloGridController(50, new AnimatorFactory(0));
    public static final Random random = new Random();

    public static void fadeTo(float alpha, View view, int duration, FadeListener fadeListener) {
        // Cancelling first stops any running alpha or scale animation on this view, so the new
        // alpha target is the only one applied.
        view.animate().cancel();
        view.animate().alpha(alpha).setDuration(duration).setInterpolator(InterpolatorCache.getPathInterpolator(2.0F)).setListener(fadeListener).start();
    }

    public static void fadeInDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // Drawable alpha runs from 0 to 255, so the fade starts fully transparent and ends at the
        // top of the animator's 0..255 range.
        drawable.setAlpha(0);
        RecyclerViewHolder animatorHolder;
        // The pool is static state shared by every caller, so taking a holder and creating a
        // fallback one both happen under its lock.
        synchronized (drawableAnimatorPool) {
            // reuse a pooled holder, or create a new one when the pool is empty
            Object pooled = ((ObjectPool) drawableAnimatorPool.data).acquire();
            animatorHolder = (RecyclerViewHolder) (pooled == null
                    ? ((BackupUtils2) drawableAnimatorPool.holder).getCache()
                    : pooled);
        }
        ValueAnimator valueAnimator = (ValueAnimator) animatorHolder.get();
        // A holder may carry no animator; in that case a fresh one is built that runs 0 to 255
        // over 750 ms.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0, 255);
            valueAnimator.setDuration(750L);
            valueAnimator.setInterpolator(InterpolatorCache.getPathInterpolator(1.2F));
        }
        valueAnimator.addUpdateListener(new DrawableUpdateListener(0, drawable));
        valueAnimator.addListener(new TaggedAnimatorListener(1, valueAnimator));
        valueAnimator.start();
    }

    public static ValueAnimator createColorAnimator(View view, int startColor, int endColor,
                                                    int duration, AnimatorListenerAdapter listener) {
        // ofArgb interpolates the colors as ARGB values, so alpha changes along with the color
        // channels, for example when fading an opaque color to a transparent one.
        ValueAnimator animator = ValueAnimator.ofArgb(startColor, endColor);
        animator.setDuration(duration);
        animator.setInterpolator(InterpolatorCache.getPathInterpolator(1.0F));
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.addUpdateListener(new ColorUpdateListener(view, 0));
        // The animator is returned without being started; the caller must call start() itself.
        return animator;
    }

    public static void fadeOut(View view, long duration, Interpolator interpolator,
                               AnimatorListenerAdapter listener) {
        // A null view is ignored here, while fadeTo and showView use the view without checking it.
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // The start delay is reset to 0 because view.animate() keeps its settings between
        // animations, and fadeInWithDelay may have left a delay on it.
        view.animate().alpha(0)
                .setDuration(duration)
                .setStartDelay(0)
                .setInterpolator(interpolator)
                .setListener(listener)
                .start();
    }

    public static void showView(View view) {
        view.animate().cancel();
        // Alpha and both scales return to 1 together, so a view that was shrunk and faded is fully
        // restored.
        view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                .setDuration(350L)
                .setInterpolator(InterpolatorCache.getAnticipateInterpolator(0.7F))
                .start();
    }

    public static void postFadeTo(View view, float alpha, int duration) {
        if (view == null) {
            return;
        }
        // Posting with a 0 ms delay still queues the task on the main thread behind messages
        // already waiting, so the fade runs after the current work finishes.
        ThreadUtils.postDelayedOnMain(new ScaleAnimationTask(view, alpha, duration), 0L);
    }

    public static void fadeInWithDelay(View view, int duration, int delay) {
        if (view == null) {
            return;
        }
        // The listener stored for this view is reused across calls; one is created and stored only
        // on the first call.
        ViewFadeListener fadeListener = viewListeners.get(view);
        if (fadeListener == null) {
            fadeListener = new ViewFadeListener(view);
            viewListeners.put(view, fadeListener);
        }
        view.animate().cancel();
        view.animate().alpha(1f).setDuration(duration).setStartDelay(delay).setInterpolator(InterpolatorCache.getPathInterpolator(1.5F)).setListener(fadeListener).start();
    }
}
