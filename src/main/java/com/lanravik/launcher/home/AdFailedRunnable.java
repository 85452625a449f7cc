/*
 * Posted by RewardAdListener.onAdFailed onto the activity's ad section view, it shows the
 * ad-show-failed toast when it runs.
 */
package com.lanravik.launcher.home;

import com.lanravik.core.utils.Logger;

import com.lanravik.launcher.R;

public class AdFailedRunnable implements Runnable {
    public final RewardAdListener listener;

    public AdFailedRunnable(RewardAdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public void run() {
        Logger.toast(R.string.msg_ad_show_failed);
    }
}
