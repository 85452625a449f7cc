/*
 * Runnable that starts the Mobile Ads SDK with the introduction's context, keeping the
 * introduction and its ad container so the completion listener can later load an ad into that
 * container.
 */
package com.lanravik.launcher.dna.style.onboard;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public class AdInitializer implements Runnable {

    final LauncherIntroduction introduction;
    final FrameLayout layout;

    public AdInitializer(LauncherIntroduction introduction, FrameLayout layout) {
        this.introduction = introduction;
        this.layout = layout;
    }

    @Override
    public void run() {
        Context context = introduction.getContext();

        MobileAds.initialize(context, new AdInitListener(this));
    }
}
