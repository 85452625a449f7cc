/*
 * Broadcast receiver whose behaviour is chosen by the mode passed at construction. Mode 0 handles
 * a phenotype update: it checks the package name, then refreshes the listener of the matching
 * entry in the registry held by the static callback. Mode 1 stores a free-trial day count in
 * LauncherPrefs, mode 2 clears the wallpaper cache on a wallpaper change, and other modes record
 * the HDMI audio plug state in WallpaperColorUtils.defaultModeCount. The static callback must be
 * set before a mode 0 broadcast arrives, or that broadcast is logged and dropped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SystemEventReceiver extends BroadcastReceiver {
    public final int mode;

    /**
     * Volatile so a callback assigned on one thread is visible to onReceive running on another.
     */
    public static volatile MultiRoleAdapter callback;
    public static boolean initialized;

    public SystemEventReceiver(int i) {
        this.mode = i;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                String packageName = intent.getStringExtra("com.google.android.gms.phenotype.PACKAGE_NAME");
                if (packageName != null) {
                    // Package names holding '..' path segments are refused before any registry
                    // lookup.
                    if (packageName.contains("../") || packageName.contains("/..")) {
                        Log.w("PhUpdateBroadcastRecv", new StringBuilder(packageName.length() + 68).append("Got an invalid config package for P/H that includes '..': ").append(packageName).append(". Exiting.").toString());
                        return;
                    }
                    // Read once into a local so a concurrent change to the static field cannot
                    // swap it between the null check and the use.
                    MultiRoleAdapter multiRoleAdapter = callback;
                    if (multiRoleAdapter == null) {
                        Log.w("PhUpdateBroadcastRecv", "No callback registered for P/H UPDATE broadcast. Exiting.");
                        return;
                    }
                    ConfigEntry configEntry = (ConfigEntry) ((RegistryHolder) multiRoleAdapter.payload).entries.get(packageName);
                    if (configEntry != null) {
                        configEntry.listener.refresh();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (intent != null) {
                    int trialDays = intent.getIntExtra("free_trial", -1);
                    if (trialDays != -1) {
                        LauncherPrefs launcherPrefs = (LauncherPrefs) ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
                        if (launcherPrefs != null) {
                            // -1 means the extra is absent and leaves the stored value untouched;
                            // other negatives are clamped, so -5 stores 0 and 14 stores 14.
                            launcherPrefs.freeTrialDays.setValue(Math.max(0, trialDays));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (intent != null && "android.intent.action.WALLPAPER_CHANGED".equals(intent.getAction())) {
                    AtomicBoolean trackerRegistered = DnaLauncherApp.trackerRegistered;
                    WallpaperCache wallpaperCache = WallpaperCache.getInstance();
                    wallpaperCache.clear();
                    // Only a non-zero sanitized layout mode registers a callback again after the
                    // clear.
                    if (ProviderUtils.sanitizeMode(AppUtils4.getLayoutMode()) != 0) {
                        wallpaperCache.addCallback(null);
                        return;
                    }
                    return;
                }
                return;
            default:
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    int plugState = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (plugState == 0) {
                        WallpaperColorUtils.defaultModeCount = 1;
                        return;
                    } else {
                        if (plugState == 1) {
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
