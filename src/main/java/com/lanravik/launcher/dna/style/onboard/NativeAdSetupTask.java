/*
 * Runnable posted by AdInitListener once the ad SDK finishes initializing; it reads the
 * introduction and ad container from the listener's AdInitializer and asks LauncherIntroduction to
 * load a native ad there.
 */
package com.lanravik.launcher.dna.style.onboard;

import android.view.ViewGroup;

public class NativeAdSetupTask implements Runnable {

    private final AdInitListener adInitListener;

    public NativeAdSetupTask(AdInitListener adInitListener) {
        this.adInitListener = adInitListener;
    }

    @Override
    public void run() {
        AdInitializer adInitializer = adInitListener.initializer;
        ViewGroup frameLayout = adInitializer.layout;
        LauncherIntroduction launcherIntroduction = adInitializer.introduction;

        LauncherIntroduction.requestNativeAd(launcherIntroduction, frameLayout);
    }
}
