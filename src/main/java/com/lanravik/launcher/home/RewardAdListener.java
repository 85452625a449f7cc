/*
 * Adapts AdManager callbacks to ProDetailsActivity. The reward and failure callbacks post
 * runnables onto the activity's ad section view, so the follow-up work runs on the UI thread; the
 * load callback does nothing.
 */
package com.lanravik.launcher.home;

import ads.AdManager;

public class RewardAdListener implements AdManager.AdListener {
    public final ProDetailsActivity activity;

    public RewardAdListener(ProDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdRewarded() {
        activity.adSection.post(new GrantRewardRunnable(this));
    }

    @Override
    public void onAdFailed() {
        activity.adSection.post(new AdFailedRunnable(this));
    }
}
