/*
 * Receives the Mobile Ads SDK's initialization-complete callback and posts a NativeAdSetupTask
 * through UiScheduler, which uses the saved AdInitializer to request the native ad.
 */
package com.lanravik.launcher.dna.style.onboard;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import scheduler.UiScheduler;

public class AdInitListener implements OnInitializationCompleteListener {

    final AdInitializer initializer;

    public AdInitListener(AdInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        UiScheduler.post(new NativeAdSetupTask(this));
    }
}
