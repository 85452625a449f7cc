package unnamed;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Starts the ads SDK for the ad manager with the app's ads id. When it is up, or when it cannot
 * start, the callbacks that waited for it run.
 */
public final class ConfigFetchTask implements Runnable {
    public final AdManager manager;
    public final Context context;
    public final String appId;

    public ConfigFetchTask(AdManager manager, Context context, String appId) {
        this.manager = manager;
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void run() {
        try {
            if (!GmsAvailabilityChecker.checkAvailability(context)) {
                fail();
                return;
            }
            MobileAds.initialize(context, new InitializationConfig.Builder(appId).build(), new OnAdapterInitializationCompleteListener() {
                @Override
                public void onAdapterInitializationComplete(InitializationStatus status) {
                    ArrayList waiting;
                    synchronized (manager) {
                        manager.initializing = false;
                        manager.initialized = true;
                        waiting = new ArrayList(manager.pendingCallbacks);
                        manager.pendingCallbacks.clear();
                    }
                    runAll(waiting);
                }
            });
        } catch (RuntimeException | LinkageError e) {
            fail();
        }
    }

    private void fail() {
        ArrayList waiting;
        synchronized (manager) {
            AdManager.resetInitialization(manager);
            waiting = new ArrayList(manager.pendingCallbacks);
            manager.pendingCallbacks.clear();
        }
        runAll(waiting);
    }

    private static void runAll(ArrayList waiting) {
        for (Object callback : waiting) {
            if (callback instanceof Runnable) {
                ThreadUtils.runOnMain((Runnable) callback);
            }
        }
    }
}
