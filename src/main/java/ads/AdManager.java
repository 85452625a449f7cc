package ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import adformat.AdUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad manager of the settings and pro screens: the shared instance hands out interstitial and
 * rewarded ads by type and tells its state listeners; an instance made with an AdListener loads
 * one rewarded ad and shows it when auto-show is on.
 *
 * Stand-in: no ad network is reached in this build, so no ad is ever loaded. requestAd never
 * hands an ad out, a rewarded load reports failure to its listener and no reward is earned.
 */
public class AdManager {
    /** Code of the calendar permission request that ad loading waits for. */
    public static final int PERMISSION_REQUEST_CODE = 1001;

    private static AdManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AdStateListener> stateListeners = new ArrayList<>();
    private final AdListener adListener;
    private boolean permissionGranted;
    private boolean autoShow;

    public AdManager() {
        this(null);
    }

    public AdManager(AdListener adListener) {
        this.adListener = adListener;
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Hands a loaded ad of this type to the callback; without one the callback is not called. */
    public void requestAd(String type, AdCallback callback) {
        // No ad network: nothing of any type is ever loaded.
    }

    public void addListener(AdStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeListener(AdStateListener listener) {
        stateListeners.remove(listener);
    }

    /** Drops what was loaded and loads again. */
    public void refresh() {
        load();
    }

    /** Whether ads may load: the calendar permission they wait for is granted. */
    public boolean isReady() {
        return permissionGranted;
    }

    /** Asks for the calendar permission; when it is already granted, loading starts at once. */
    public void requestPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
            load();
            return;
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_CALENDAR}, PERMISSION_REQUEST_CODE);
    }

    public void onPermissionGranted() {
        permissionGranted = true;
    }

    /** Preloads the shared ads; with no ad network nothing loads and the state stays the same. */
    public void load() {
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    /** Loads this instance's rewarded ad; with no ad network the listener is told it failed. */
    public void load(Context context) {
        notifyFailed();
    }

    /** Shows the loaded rewarded ad; there is none, so the listener is told it failed. */
    public void show(Activity activity) {
        notifyFailed();
    }

    private void notifyFailed() {
        if (adListener != null) {
            mainHandler.post(adListener::onAdFailed);
        }
    }

    /** Receives an ad of the requested type once one is available. */
    public interface AdCallback {
        void onAdAvailable(AdUnit ad);
    }

    /** Told how an instance's rewarded ad fares. */
    public interface AdListener {
        void onAdLoaded();

        void onAdRewarded();

        void onAdFailed();
    }
}
