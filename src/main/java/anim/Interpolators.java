package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

import java.util.Random;

/**
 * The launcher's shared interpolators and the short fade/scale animations its views use. Every
 * field is an android Interpolator, so it serves animators, view animations and scrollers alike.
 */
public final class Interpolators {
    /** Scale of the animation durations (1: as written). */
    public static final int durationScale = 1;
    /** Tag value that marks an icon whose swap animation has already been shown. */
    public static final Object shownTag = Boolean.TRUE;
    public static final Random random = new Random();

    private static final long FADE_DURATION = 300;

    // the material standard curve and its other names
    public static final Interpolator STANDARD = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    public static final Interpolator DEFAULT = new AccelerateDecelerateInterpolator();

    public static final Interpolator EASE = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    public static final Interpolator SMOOTH = new DecelerateInterpolator(1.5f);
    public static final Interpolator decelerate = new DecelerateInterpolator();
    public static final Interpolator RESTORE = new DecelerateInterpolator(2f);
    public static final Interpolator SLIDE = new DecelerateInterpolator(2f);
    public static final Interpolator pageShrink = new DecelerateInterpolator(2f);
    public static final Interpolator exit = new AccelerateInterpolator();
    public static final Interpolator FADE = new LinearInterpolator();
    public static final Interpolator SCALE_IN = new OvershootInterpolator(1.2f);

    // the same deceleration spread over longer and shorter durations
    public static final Interpolator fast = new DecelerateInterpolator(1f);
    public static final Interpolator normal = new DecelerateInterpolator(1.5f);
    public static final Interpolator slow = new DecelerateInterpolator(2f);
    public static final Interpolator slowest = new DecelerateInterpolator(2.5f);

    /** Quintic ease-out of the scrollers and page settling: fast start, long soft stop. */
    public static final Interpolator SCROLL = t -> {
        float x = t - 1f;
        return x * x * x * x * x + 1f;
    };

    public static final Curve curve = new Curve(STANDARD);

    private Interpolators() {
    }

    /**
     * An increasing interpolator that can also be read backwards: inverse(y) is the input fraction at
     * which the curve reaches y, so a running animation can be resumed from its current progress.
     */
    public static final class Curve implements Interpolator {
        private final Interpolator base;

        public Curve(Interpolator base) {
            this.base = base;
        }

        @Override
        public float getInterpolation(float input) {
            return base.getInterpolation(input);
        }

        public float inverse(float value) {
            if (value <= 0f) {
                return 0f;
            }
            if (value >= 1f) {
                return 1f;
            }
            float low = 0f;
            float high = 1f;
            for (int i = 0; i < 24; i++) {
                float mid = (low + high) / 2f;
                if (base.getInterpolation(mid) < value) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            return (low + high) / 2f;
        }
    }

    /**
     * A colour fade of the view's background from one colour to another (not started); the
     * listener, when given, is added.
     */
    public static ValueAnimator createColorAnimator(View view, int from, int to, long duration, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofArgb(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

    /** As createColorAnimator, started at once. */
    public static ValueAnimator animateColor(View view, int from, int to, long duration, Animator.AnimatorListener listener) {
        ValueAnimator animator = createColorAnimator(view, from, to, duration, listener);
        animator.start();
        return animator;
    }

    public static void fadeIn(View view) {
        fadeIn(view, FADE_DURATION);
    }

    public static void fadeIn(View view, long duration) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(FADE).setListener(null).start();
    }

    public static void fadeOut(View view, Animator.AnimatorListener listener) {
        fadeOut(view, FADE_DURATION, listener);
    }

    public static void fadeOut(View view, long duration, Animator.AnimatorListener listener) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).setInterpolator(FADE).setListener(listener).start();
    }

    /** Brings a view back in: it grows to full size while it fades in. */
    public static void popIn(View view) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(FADE_DURATION).setInterpolator(STANDARD).setListener(null).start();
    }

    /** Sends a view back: it shrinks to the given scale while it fades out. */
    public static void setDim(View view, float scale) {
        dimOut(view, scale, null);
    }

    public static void dimOut(View view, float scale, Animator.AnimatorListener listener) {
        view.animate().cancel();
        view.animate().alpha(0f).scaleX(scale).scaleY(scale).setDuration(FADE_DURATION).setInterpolator(STANDARD).setListener(listener).start();
    }

    public static void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                fadeIn(view);
            }
        }
    }

    /** Fades the views out and then makes them invisible. */
    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                fadeOut(view, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }
}
