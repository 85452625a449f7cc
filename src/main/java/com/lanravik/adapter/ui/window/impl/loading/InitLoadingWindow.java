/*
 * Shows a fading loading screen whose progress bar climbs step by step toward the latest value
 * received in a type-1 window event. onEvent stores the new target and calls run. Each run raises
 * the bar by one and, while the bar is still below the target, schedules itself again through
 * ItemStateSync, so the bar advances one unit per scheduled run. A target at or below the current
 * value is set directly. The root view starts transparent, fades in on create and is animated
 * again with a 500 ms request on open.
 */
package com.lanravik.adapter.ui.window.impl.loading;

import databinding.LoadingBinding;

import event.ProgressData;
import windowing.WindowData;

import android.view.LayoutInflater;

import com.lanravik.adapter.ui.window.impl.base.FadeEffectWindow;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import anim.Animation;
import anim.Interpolators;
import anim.LoadRequest;

import com.lanravik.launcher.base.util.ViewAnimator;

import host.HostActivity;

import sync.ItemStateSync;

public class InitLoadingWindow extends FadeEffectWindow implements Runnable {

    public LoadingBinding binding;

    public InitLoadingWindow(HostActivity host, boolean isUserWindow) {
        super(host, isUserWindow);
    }

    @Override
    public int getAnimationDuration() {
        return 500;
    }

    public LoadRequest createLoadRequest() {
        return new LoadRequest.Builder()
                .setDuration(getAnimationDuration())
                .setDelay(0L)
                .setInterpolator(Interpolators.FADE)
                .build();
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public int getWindowType() {
        return 0;
    }

    @Override
    public void onEvent(WindowData event) {
        super.onEvent(event);
        if (event.type == 1) {
            ProgressData data = (ProgressData) event.data;
            // An unchanged target is ignored, so repeated events with the same value do not start
            // another run.
            if (targetProgress != data.progress) {
                targetProgress = data.progress;
                run();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = LoadingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Alpha is set to 0 first so the 750 ms fade-in starts from invisible.
        binding.getRoot().setAlpha(0F);
        Interpolators.fadeIn(binding.getRoot(), 750);
    }

    @Override
    public boolean onOpen() {
        Animation animation = new ViewAnimator(binding.getRoot());
        animation.setRequest(createLoadRequest());
        animation.start();
        animation.prepare();
        return super.onOpen();
    }

    @Override
    public float computeProgress(int x, int y) {
        return 0;
    }

    @Override
    public void applyProgress(float progress, boolean isOpening) {
    }

    /**
     * Value the bar moves toward; onEvent writes it and each run reads it.
     */
    public int targetProgress;

    @Override
    public void run() {
        LinearProgressIndicator bar = binding.progressBar;
        int progress = bar.getProgress();
        // Example: with the bar at 40 and a target of 43, three runs set 41, 42 and 43; the last
        // run does not reschedule because 43 is not below the target.
        if (targetProgress > progress) {
            bar.setProgress(++progress);

            if (progress < targetProgress) {
                ItemStateSync.schedule(getContext(), this);
            }
        } else {
            // Targets equal to or lower than the current value are applied at once, with no
            // stepping.
            bar.setProgress(targetProgress);
        }
    }

}
