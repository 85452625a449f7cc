/*
 * Posted by RewardAdListener.onAdRewarded, it asks the listener's activity to grant the reward,
 * using the day count from KeyboardUtils.getAdRewardDays.
 */
package com.lanravik.launcher.home;

import com.lanravik.core.utils.KeyboardUtils;

public class GrantRewardRunnable implements Runnable {
    public final RewardAdListener listener;

    public GrantRewardRunnable(RewardAdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public void run() {
        listener.activity.grantAdReward(KeyboardUtils.getAdRewardDays());
    }
}
