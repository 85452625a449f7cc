/*
 * Connects an activity to the system wallpaper: it sets bitmaps, applies zoom-out, and sends
 * scroll offsets. onCreate builds the ColorState helper, reads storage permission below API 27,
 * and starts a worker HandlerThread whose handler delivers messages to handleMessage.
 * onAttachedToWindow stores the window token that handleMessage needs before it sends anything.
 * Each message carries a Float offset that is squeezed into the centered zoom fraction of the
 * range and passed to setWallpaperOffsets. onResume and onPause attach to and release the shared
 * WallpaperState, and onDestroy unregisters the colors listener and stops the worker.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.lanravik.launcher.R;

public final class WallpaperDelegate implements LifecycleListener, Handler.Callback {
    public final BaseActivity activity;

    public int zoomSteps;
    public float zoom;

    public ColorState wallpaperHelper;
    public LogFactory palette;

    public HandlerThread workerThread;
    public Handler workerHandler;

    public IBinder windowToken;

    public final MultiHolder settings;

    public WallpaperDelegate(BaseActivity activity, MultiHolder settings) {
        this.activity = activity;
        this.settings = settings;
    }

    /**
     * Reads the zoom flag from WallpaperSettings through the app's service registry. Any
     * RuntimeException, such as a failed cast or lookup, yields false.
     */
    public static boolean isZoomSupported() {
        try {
            return (Boolean) ((ServiceRegistry2) AppContainer.instance)
                    .get(WallpaperSettings.class).zoom.getValue();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Sets the system wallpaper to a theme's wallpaper bitmap. */
    public final void applyWallpaper(android.graphics.Bitmap wallpaper) throws java.io.IOException {
        // An IOException from WallpaperManager.setBitmap passes straight to the caller.
        WallpaperManager.getInstance(activity).setBitmap(wallpaper);
    }

    public final int getScreenWidth() {
        // Keeps the width at least 1, even if the display metrics report 0.
        return Math.max(1, activity.getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * Applies the wallpaper zoom-out value, clamped to [0, 1], through the reflected
     * {@code WallpaperManager.setWallpaperZoomOut} using the window token of the activity.
     *
     * @param zoom The desired wallpaper zoom-out value.
     */
    public final void applyZoomOut(float zoom) {
        // Below API 28 zoom-out is skipped without any reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        Activity activity = this.activity;

        if (!WallpaperZoomCompat.isWallpaperZoomOutSupported()) {
            // bail if the current platform version does not support wallpaper zoom-out.
            return;
        }

        try {
            // Confirms that a (IBinder, float) overload exists before invoking it by name.
            if (!WallpaperZoomCompat.hasWallpaperZoomOutMethod(IBinder.class, Float.TYPE)) {
                return;
            }

            View decorView = activity.getWindow().getDecorView();
            if (decorView == null) {
                return;
            }

            // Before the window is attached the token is null, and the zoom is silently not
            // applied.
            IBinder windowToken = decorView.getWindowToken();

            if (windowToken != null) {
                Object[] args = new Object[2];
                args[0] = windowToken;
                // For example, 1.4 becomes 1 and −0.2 becomes 0.
                args[1] = Math.max(0f, Math.min(1f, zoom));

                InternalParcelable.invoke(
                        WallpaperManager.class,
                        WallpaperManager.getInstance(activity),
                        "setWallpaperZoomOut",
                        args
                );
            }
        } catch (Throwable t) {
            // Any reflective failure is printed and swallowed, so the zoom simply stays unchanged.
            t.printStackTrace();
        }
    }

    @Override
    public final void onCreate() {

        BaseActivity currentActivity = activity;

        Window window = currentActivity.getWindow();

        palette = new LogFactory(0, 0);

        Context activity = window.getContext();
        palette.primaryColor = ThemeResolver.getColor(activity, R.attr.colorPrimary);
        ThemeResolver.getColor(activity, R.attr.colorPrimaryContainer);

        wallpaperHelper = new ColorState(currentActivity);
        // storage permission is only checked below API 27
        wallpaperHelper.allowDrawable =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
                        || ThemePackageUtils.checkSelfPermissionCompat(
                                this.activity, Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED;

        // re-enable offsets once the permission is granted
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 && wallpaperHelper.allowDrawable) {
            // Only below API 27 does holding the permission clear offsetsDisabled; on newer
            // versions the flag is left as it is.
            wallpaperHelper.offsetsDisabled = false;
        }

        wallpaperHelper.delegate = this;
        wallpaperHelper.update(false);

        workerThread = new HandlerThread("WallpaperHelper");
        // The thread must be started before getLooper, which blocks until the thread's looper is
        // ready.
        workerThread.start();

        // Passing this as the Callback routes every message on the worker thread to handleMessage.
        workerHandler = new Handler(workerThread.getLooper(), this);

        // zoomSteps counts tenths; for example, 5 steps gives 0.5. The product goes to
        // ClampUtils.clamp with bounds 0.1 and 1.
        zoom = ClampUtils.clamp(zoomSteps * (1f / 10), 0.1f, 1);
    }

    @Override
    public final void onResume() {
        // acquire a shared reference to the current Wallpaper State
        WallpaperState.attach(this.activity);

        // Re-reading the permission here picks up a grant made while the activity was paused.
        if (wallpaperHelper != null) {
            // verify read storage permission state, update flag if needed
            wallpaperHelper.allowDrawable =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
                            || ThemePackageUtils.checkSelfPermissionCompat(
                                    this.activity, Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED;

            // similar to startup logic, but at resume stage
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 && wallpaperHelper.allowDrawable) {
                wallpaperHelper.offsetsDisabled = false;
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 && ThemePackageUtils.checkSelfPermissionCompat(
                    this.activity, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) {
                // Below API 27 without the storage permission, no wallpaper update is attempted.
                return;
            }

            // update(false) runs again only while helper.manager is still null, for example after
            // the permission was just granted.
            if (wallpaperHelper.manager != null) {
                return;
            }

            wallpaperHelper.update(false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onPause() {
        // Both changes are made under WallpaperState.LOCK, so other code holding that lock sees
        // them together.
        synchronized (WallpaperState.LOCK) {
            WallpaperState.resumed = false;
            WallpaperState.release();
        }
    }

    @Override
    public final void onDestroy() {
        ColorState helper = wallpaperHelper;
        // The colors listener is removed only on API 27 and up, where WallpaperManager offers that
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WallpaperManager wallpaperManager = helper.manager;
            if (wallpaperManager != null) {
                wallpaperManager.removeOnColorsChangedListener(helper.colorsListener);
            }
        }

        // Pending offset messages are dropped first, so quitSafely lets the looper end after any
        // message already running.
        workerHandler.removeCallbacksAndMessages(null);
        workerThread.quitSafely();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        IBinder token = windowToken;
        if (token == null) {
            // With no window token yet, the message is consumed and ignored.
            return true;
        }

        // manual offset calculation
        ColorState helper = wallpaperHelper;
        // msg.obj must be a Float. For example, with zoom 0.8 the margin is 0.1 and the range 0.8,
        // so offsets 0, 0.5 and 1 become 0.1, 0.5 and 0.9. With zoom 1 the offset passes through
        // unchanged.
        float offset = (Float) msg.obj;
        float offsetStep = zoom;
        float margin = (1f - offsetStep) / 2f;
        float offsetRange = 1f - margin - margin;

        float finalOffset = margin + offset * offsetRange;
        if (!helper.offsetsDisabled) {
            WallpaperManager wallpaperManager = helper.manager;
            if (wallpaperManager != null) {
                try {
                    // The vertical offset is fixed at 0.5, keeping the wallpaper centered
                    // vertically.
                    wallpaperManager.setWallpaperOffsets(token, finalOffset, 0.5f);
                } catch (SecurityException e) {
                    // After one SecurityException, offsetsDisabled stops all later offset calls
                    // from this delegate.
                    helper.offsetsDisabled = true;
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    @Override
    public final void onAttachedToWindow() {
        // The token is captured here for handleMessage, which reads it on the worker thread.
        windowToken = activity.getWindow().getDecorView().getWindowToken();
    }

    @Override
    public final void onDetachedFromWindow() {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
