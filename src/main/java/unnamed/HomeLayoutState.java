package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

/**
 * One consistent snapshot of the API level, shader support, wallpaper-cache state, the caller's flag,
 * power-save mode and low-RAM status. The last snapshot is reused while every value stays the same.
 */
public final class HomeLayoutState {

    /** API 33 or newer. */
    public final boolean createRoot;
    /**
     * Runtime shaders are supported.
     */
    public final boolean createHome;
    /** The wallpaper cache holds a live wallpaper bitmap. */
    public final boolean createTaskbar;
    /** The wallpaper cache holds a live cached bitmap. */
    public final boolean createPinned;

    /** The flag passed to {@link #capture}. */
    public final boolean seedHome;
    /** Power-save mode was on. */
    public final boolean seedTaskbar;
    /** The device is a low-RAM device. */
    public final boolean seedPinned;

    /**
     * capture always passes 1, so toString prints the field values only for instances built
     * directly with mode 0.
     */
    public final int mode;

    /** Uptime of the last power-save probe. */
    public static volatile long lastPowerCheckMillis;
    /** Power-save state from the last probe. */
    public static volatile boolean powerSave;
    /** Whether the low-RAM status has been probed. */
    public static volatile boolean lowRamChecked;
    public static volatile boolean lowRam;

    public volatile static HomeLayoutState cached;

    public HomeLayoutState(boolean createRoot, boolean createHome, boolean createTaskbar, boolean createPinned,
                            boolean seedHome, boolean seedTaskbar, boolean seedPinned, int mode) {
        this.mode = mode;
        this.createRoot = createRoot;
        this.createHome = createHome;
        this.createTaskbar = createTaskbar;
        this.createPinned = createPinned;
        this.seedHome = seedHome;
        this.seedTaskbar = seedTaskbar;
        this.seedPinned = seedPinned;
    }

    /** Capture the current state; the instance is cached until any value changes. A {@code null}
     *  context is tolerated (power-save and low-RAM then read as false unless probed before). */
    public static HomeLayoutState capture(Context ctx, boolean recreate) {
        final WallpaperCache cache = WallpaperCache.getInstance();
        final boolean root = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        final boolean home = UiUtils.isShaderSupported();
        final boolean taskbar;
        // Each bitmap is read under the cache lock, so the null and recycled checks see one
        // consistent reference.
        synchronized (cache.lock) {
            final Bitmap bitmap = cache.wallpaperBitmap;
            taskbar = bitmap != null && !bitmap.isRecycled();
        }
        final boolean pinned;
        synchronized (cache.lock) {
            final Bitmap bitmap = cache.cachedBitmap;
            pinned = bitmap != null && !bitmap.isRecycled();
        }
        // Power-save mode is probed at most once every 500 ms.
        final long now = SystemClock.uptimeMillis();
        // On the first call lastPowerCheckMillis is 0, so the probe runs once uptime passes 500
        // ms.
        if (now - lastPowerCheckMillis >= 500L) {
            lastPowerCheckMillis = now;
            boolean saving = false;
            // With a null context a due probe resets powerSave to false and still restarts the 500
            // ms window.
            if (ctx != null) {
                try {
                    final PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
                    saving = powerManager != null && powerManager.isPowerSaveMode();
                } catch (RuntimeException e) {
                    // A failing lookup counts as not in power-save mode.
                    saving = false;
                }
            }
            powerSave = saving;
        }
        final boolean seedTaskbar = powerSave;
        // The low-RAM status is probed once.
        if (!lowRamChecked && ctx != null) {
            boolean lowRamDevice = false;
            try {
                final ActivityManager activityManager =
                        (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null && activityManager.isLowRamDevice()) {
                    lowRamDevice = true;
                }
            } catch (RuntimeException e) {
            }
            lowRam = lowRamDevice;
            lowRamChecked = true;
        }
        final boolean seedPinned = lowRam;
        final HomeLayoutState cachedState = cached;
        // Every captured value must match for the previous instance to be returned; mode is not
        // compared.
        if(cachedState != null && cachedState.createRoot == root && cachedState.createHome == home
            && cachedState.createTaskbar == taskbar && cachedState.createPinned == pinned
        && cachedState.seedHome == recreate && cachedState.seedTaskbar == seedTaskbar
        && cachedState.seedPinned == seedPinned) {
            return  cachedState;
        }
        // A new snapshot replaces the cached one.
        return cached = new HomeLayoutState(root, home, taskbar, pinned, recreate, seedTaskbar, seedPinned, 1);
    }

    @Override
    public String toString() {
        return mode == 0
                ? "create[root=" + createRoot + " home=" + createHome
                + " taskbar=" + createTaskbar + " pinned=" + createPinned + "]"
                + " seed[home=" + seedHome + " taskbar=" + seedTaskbar
                + " pinned=" + seedPinned + "]"
                : super.toString();
    }
}
