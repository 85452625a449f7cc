/*
 * Starts the mobile ads SDK for an AdCache owner. If the Google Play services check fails, or
 * startup throws a RuntimeException or LinkageError, it marks the owner's initialization as failed
 * and passes the owner's pending runnables to AdCache.takeAll, holding the owner's lock. Otherwise
 * it hands the app id to MobileAds.initialize, with an AdapterInitListener built from this task.
 */
package unnamed;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;

public final class AdsInitTask implements Runnable {
    public final AdCache owner;
    public final Context context;
    public final String appId;

    public AdsInitTask(AdCache adCache, Context context, String str) {
        this.owner = adCache;
        this.context = context;
        this.appId = str;
    }

    @Override
    public final void run() {
        Throwable throwable;
        try {
            if (!GmsAvailabilityChecker.checkAvailability(this.context)) {
                synchronized (this.owner) {
                    AdCache.markInitFailed(this.owner);
                    AdCache.takeAll(this.owner.pendingRunnables);
                }
                return;
            }
            MobileAds.initialize(this.context, new InitializationConfig.Builder(this.appId).build(), new AdapterInitListener(this));
            return;
        } catch (RuntimeException runtimeException) {
            throwable = runtimeException;
        } catch (LinkageError linkageError) {
            throwable = linkageError;
        }
        // Both failure paths do this work inside the owner's monitor, so the failure flag and the
        // takeAll call form one step for any code that synchronizes on the same AdCache.
        synchronized (this.owner) {
            AdCache.markInitFailed(this.owner);
            AdCache.takeAll(this.owner.pendingRunnables);
        }
        throwable.getMessage();
    }
}
