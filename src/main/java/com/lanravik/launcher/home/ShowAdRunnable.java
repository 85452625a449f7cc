/*
 * Toasts that an ad has loaded, then after a 2000 ms delay on the activity's ad section view, asks
 * the activity's rewarded AdManager to show the ad. It relies on rewardedAd having been created,
 * which loadRewardedAd does.
 */
package com.lanravik.launcher.home;

import com.lanravik.core.utils.Logger;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;

public class ShowAdRunnable implements Runnable {
    public final RewardAdListener listener;

    public ShowAdRunnable(RewardAdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public void run() {
        Logger.toast(R.string.msg_ad_loaded);
        listener.activity.adSection.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity's context is cast to BaseActivity because show takes that type.
                listener.activity.rewardedAd.show((BaseActivity) listener.activity.getContext());
            }
        }, 2000);
    }
}
