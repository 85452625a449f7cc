package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

import java.util.Collections;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public final class MobileAds {
    private static volatile InitializationConfig config;

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationConfig initializationConfig,
            OnAdapterInitializationCompleteListener listener) {
        config = initializationConfig;
        // No adapters are loaded, so initialization completes at once with an empty status map.
        final InitializationStatus status = new InitializationStatus(Collections.emptyMap());
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdapterInitializationComplete(status));
        }
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static InitializationConfig getInitializationConfig() {
        return config;
    }
}
