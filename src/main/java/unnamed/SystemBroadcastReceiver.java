/*
 * Handles three unrelated system broadcasts in one class, chosen by variant. Variant 0 dispatches
 * a config-package update to a registered listener, and variant 1 clears the wallpaper cache when
 * the wallpaper changes. Any other variant records the HDMI audio plug state in
 * WallpaperColorUtils.defaultModeCount. Variant 0 needs the static callback to be set beforehand;
 * without it the broadcast is logged and dropped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.concurrent.ConcurrentHashMap;

public final class SystemBroadcastReceiver extends BroadcastReceiver {
    /**
     * Shared by every instance, and volatile so that a callback set on another thread is seen by
     * onReceive.
     */
    public static volatile TaggedDelegate2 callback;
    public final int variant;

    public SystemBroadcastReceiver(int i) {
        this.variant = i;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.variant) {
            case 0:
                String stringExtra = intent.getStringExtra("com.google.android.gms.phenotype.PACKAGE_NAME");
                if (stringExtra != null) {
                    // Package names containing ../ or /.. are rejected and logged before any
                    // lookup.
                    if (!stringExtra.contains("../") && !stringExtra.contains("/..")) {
                        TaggedDelegate2 taggedDelegate2 = callback;
                        if (taggedDelegate2 == null) {
                            Log.w("PhUpdateBroadcastRecv", "No callback registered for P/H UPDATE broadcast. Exiting.");
                            return;
                        }
                        // The callback's payload holds a map from package name to listener; names
                        // with no listener are ignored.
                        PackageConfigListener configListener = (PackageConfigListener) ((ConcurrentHashMap) ((ServiceWrapper) taggedDelegate2.payload).delegate).get(stringExtra);
                        if (configListener != null) {
                            configListener.listener.invoke();
                            return;
                        }
                        return;
                    }
                    Log.w("PhUpdateBroadcastRecv", "Got an invalid config package for P/H that includes '..': " + stringExtra + ". Exiting.");
                    return;
                }
                return;
            case 1:
                if (intent == null || !"android.intent.action.WALLPAPER_CHANGED".equals(intent.getAction())) {
                    return;
                }
                boolean deferredAnalyticsRequested = DnaLauncherApp.analyticsInitRequested;
                WallpaperCache cache = WallpaperCache.getInstance();
                cache.clear();
                // A callback is added only when the sanitized layout mode is non-zero.
                if (IntUtils.sanitizeMode(AppUtils4.getLayoutMode()) != 0) {
                    cache.addCallback(null);
                    return;
                }
                return;
            default:
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    // A missing state reads as −1 and is ignored, like any value other than 0 or
                    // 1.
                    int intExtra = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (intExtra == 0) {
                        WallpaperColorUtils.defaultModeCount = 1;
                        return;
                    } else {
                        if (intExtra == 1) {
                            WallpaperColorUtils.defaultModeCount = 2;
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }
}
