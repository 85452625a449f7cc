package com.lanravik.launcher.base.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.lanravik.launcher.base.ui.DragStateListener;
import com.lanravik.launcher.home.layout.model.CellPosition;

import anim.Interpolators;

/**
 * The short animations of the home pages: moving an item to a cell position (its x and y),
 * fading, sliding a view down and blending a background colour.
 */
public final class ViewAnimator {
    /** Length of the moves and fades that callers do not time themselves. */
    private static final long DEFAULT_DURATION = 300;

    private ViewAnimator() {
    }

    public static void animateTo(View view, CellPosition position, long duration) {
        animateTo(view, position, duration, null);
    }

    public static void animateTo(View view, CellPosition position, long duration, Animator.AnimatorListener listener) {
        view.animate().cancel();
        view.animate().x(position.centerX).y(position.centerY).setDuration(duration)
                .setStartDelay(0).setInterpolator(Interpolators.STANDARD).setListener(listener).start();
    }

    /** Moves the view to the position after the delay. */
    public static void moveWithDelay(View view, CellPosition position, long delay) {
        view.animate().cancel();
        view.animate().x(position.centerX).y(position.centerY).setDuration(DEFAULT_DURATION)
                .setStartDelay(delay).setInterpolator(Interpolators.STANDARD).setListener(null).start();
    }

    public static void moveToTarget(View view, CellPosition position, Animator.AnimatorListener listener) {
        animateTo(view, position, DEFAULT_DURATION, listener);
    }

    /** As above; the drag state listener hears the view's x and y as it moves back (onRestoreX/Y). */
    public static void moveToTarget(View view, CellPosition position, Animator.AnimatorListener listener, DragStateListener stateListener) {
        view.animate().setUpdateListener(stateListener == null ? null : animation -> {
            stateListener.onRestoreX(view.getX());
            stateListener.onRestoreY(view.getY());
        });
        moveToTarget(view, position, listener);
    }

    public static void fadeIn(View view) {
        fadeIn(view, null);
    }

    public static void fadeIn(View view, Animator.AnimatorListener listener) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DEFAULT_DURATION).setStartDelay(0)
                .setInterpolator(Interpolators.FADE).setListener(listener).start();
    }

    /**
     * An unstarted animation that fades the views in together (out, when reverse is set); the
     * caller starts it.
     */
    public static Animator fadeIn(boolean reverse, List<View> views, long duration, long delay,
                                  TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        List<Animator> fades = new ArrayList<>();
        for (View view : views) {
            fades.add(reverse ? ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f) : ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fades);
        set.setDuration(duration);
        set.setStartDelay(delay);
        set.setInterpolator(interpolator);
        if (listener != null) {
            set.addListener(listener);
        }
        return set;
    }

    public static void fadeOut(View view, Animator.AnimatorListener listener) {
        fadeOut(view, DEFAULT_DURATION, 0L, Interpolators.FADE, listener);
    }

    /** Fades the views out together; the listener follows the last one. */
    public static void fadeOut(List<View> views, long duration, long delay, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        for (int i = 0; i < views.size(); i++) {
            fadeOut(views.get(i), duration, delay, interpolator, i == views.size() - 1 ? listener : null);
        }
    }

    public static void fadeOut(View view, long duration, long delay, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).setStartDelay(delay)
                .setInterpolator(interpolator).setListener(listener).start();
    }

    /** Runs the view's opacity through the values. */
    public static void animateAlpha(View view, long duration, long delay, TimeInterpolator interpolator,
                                    Animator.AnimatorListener listener, float[] values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(interpolator);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** Slides the view down by the distance. */
    public static void slideDown(View view, float distance) {
        view.animate().translationY(distance).setDuration(DEFAULT_DURATION)
                .setInterpolator(Interpolators.STANDARD).setListener(null).start();
    }

    /** Blends the view's background from one colour to the other. */
    public static void animateColor(View view, int fromColor, int toColor) {
        ValueAnimator animator = ValueAnimator.ofArgb(fromColor, toColor);
        animator.setDuration(DEFAULT_DURATION);
        animator.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /** Slides the view down by its height while fading it out; the listener hears the end. */
    public static void animateOut(View view, Animator.AnimatorListener listener) {
        view.animate().cancel();
        view.animate().translationY(view.getHeight()).alpha(0f).setDuration(DEFAULT_DURATION)
                .setStartDelay(0).setInterpolator(Interpolators.STANDARD).setListener(listener).start();
    }

    /** A tapped view's feedback: a quick shrink to 90% and back. */
    public static void animateClick(View view) {
        scaleThrough(view, 0.9f);
    }

    /** Draws the eye to a view whose value just changed: a quick grow to 115% and back. */
    public static void playPulse(View view) {
        scaleThrough(view, 1.15f);
    }

    private static void scaleThrough(View view, float scale) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale, 1f));
        set.setDuration(DEFAULT_DURATION);
        set.setInterpolator(Interpolators.STANDARD);
        set.start();
    }

    /**
     * Shows a panel over its (blurred) background: both fade in to full opacity, which is how the
     * panel's owner tells it is open.
     */
    public static void showPanel(View panel, View background) {
        for (View view : new View[]{background, panel}) {
            view.animate().cancel();
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(DEFAULT_DURATION).setStartDelay(0)
                    .setInterpolator(Interpolators.FADE).setListener(null).start();
        }
    }

    /** Fades the panel and its background out; both are gone at the end, so touches pass. */
    public static void hidePanel(View panel, View background) {
        for (View view : new View[]{panel, background}) {
            view.animate().cancel();
            view.animate().alpha(0f).setDuration(DEFAULT_DURATION).setStartDelay(0)
                    .setInterpolator(Interpolators.FADE).withEndAction(() -> view.setVisibility(View.GONE))
                    .setListener(null).start();
        }
    }
}
