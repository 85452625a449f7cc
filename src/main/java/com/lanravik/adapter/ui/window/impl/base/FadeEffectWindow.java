/*
 * Adds fade-in and fade-out to a horizontally scrolling window by animating a progress value and
 * passing each frame to the subclass's applyProgress. A close request animates from the current
 * display progress down to 0. The window is dismissed only when that animation ends, so it stays
 * visible for the whole fade.
 */
package com.lanravik.adapter.ui.window.impl.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import host.HostActivity;
import anim.Interpolators;

public abstract class FadeEffectWindow extends HorizontalScrollWindow {
    public FadeEffectWindow(HostActivity v, boolean onRecover) {
        super(v, onRecover);
    }

    @Override
    public boolean handleCloseRequest() {
        super.handleCloseRequest();
        animateProgress(getDisplayProgress(), 0f, new Runnable() {
            @Override
            public void run() {
                dismissWindow();
            }
        });
        // Returns true whatever the parent returned, marking the request as handled while the fade
        // is still running.
        return true;
    }

    /**
     * 设置显示进度
     *
     * @param progress 显示进度, 取值范围为 [0.0f, 1.0f]
     */
    public abstract void applyProgress(float progress, boolean calledByTouch);

    public void animateProgress(float fromProgress, float toProgress, Runnable listener) {
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(fromProgress, toProgress);

        progressAnimator.setInterpolator(Interpolators.DEFAULT);
        // The duration comes from an overridable method, so a subclass can change the timing of
        // every fade at once.
        progressAnimator.setDuration(getAnimationDuration());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) progressAnimator.getAnimatedValue();
                // Passes false for calledByTouch, which tells animated frames apart from drag
                // frames; ParallelWindow passes true for those.
                applyProgress(progress, false);
            }
        });

        // A null listener is allowed; the animation then runs with no end action.
        if (listener != null) {
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    listener.run();
                }
            });
        }

        progressAnimator.start();
    }

    /**
     * 所有动画的标准动画时长
     */
    public int getAnimationDuration() {
        return 350;
    }
}
