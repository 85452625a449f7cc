/*
 * Builds a snapshot of seven device and wallpaper conditions and reuses the previous snapshot when
 * none changed. obtain reads the OS version and shader support directly, checks both
 * WallpaperCache bitmaps under the cache lock, and takes power-save and low-RAM state from static
 * caches it refreshes itself. When all seven values equal cachedInstance, that same object is
 * returned; otherwise a new one is built and published.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

public final class DeviceProfile {

    public final boolean isAndroid13OrLater;
    public final boolean hasSystemFlag;
    public final boolean hasMainBitmap;
    public final boolean hasSecondaryBitmap;
    public final boolean isBackgrounded;
    public final boolean isPowerSaving;
    public final boolean isLowRamDevice;
    public static volatile DeviceProfile cachedInstance = null;
    /**
     * Starts at 0, so the first call queries power-save state once uptime has reached 500 ms.
     */
    public static volatile long lastPowerCheckTime = 0L;
    public static volatile boolean powerSaveMode = false;
    /**
     * Stays false while obtain only receives a null context, so a later call that has a context
     * still runs the query.
     */
    public static volatile boolean lowRamChecked = false;
    public static volatile boolean lowRamDevice = false;

    public DeviceProfile(boolean isAndroid13OrLater, boolean hasSystemFlag, boolean hasMainBitmap, boolean hasSecondaryBitmap, boolean isBackgrounded, boolean isPowerSaving, boolean isLowRamDevice) {
        this.isAndroid13OrLater = isAndroid13OrLater;
        this.hasSystemFlag = hasSystemFlag;
        this.hasMainBitmap = hasMainBitmap;
        this.hasSecondaryBitmap = hasSecondaryBitmap;
        this.isBackgrounded = isBackgrounded;
        this.isPowerSaving = isPowerSaving;
        this.isLowRamDevice = isLowRamDevice;
    }

    public static DeviceProfile obtain(Context context, boolean isBackgrounded) {
        WallpaperCache cache = WallpaperCache.getInstance();
        boolean android13OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        boolean hasSystemFlag = UiUtils.isShaderSupported();

        boolean hasMainBitmap;
        // The reference and its isRecycled check are read together under cache.lock, so a bitmap
        // counts as present only if it was non-null and unrecycled at that moment.
        synchronized (cache.lock) {
            Bitmap mainBitmap = cache.wallpaperBitmap;
            hasMainBitmap = (mainBitmap != null && !mainBitmap.isRecycled());
        }

        boolean hasSecondaryBitmap;
        synchronized (cache.lock) {
            Bitmap secondaryBitmap = cache.cachedBitmap;
            hasSecondaryBitmap = (secondaryBitmap != null && !secondaryBitmap.isRecycled());
        }

        long currentTime = SystemClock.uptimeMillis();

        // Power-save state is re-queried at most every 500 ms.
        if (currentTime - lastPowerCheckTime >= 500L) {
            // The timestamp advances even when context is null or the query throws, so false is
            // then kept for 500 ms. Example: calls at 1000 and 1300 ms share one reading; a call
            // at 1500 ms queries again.
            lastPowerCheckTime = currentTime;
            boolean psMode = false;

            if (context != null) {
                // A RuntimeException from the service lookup or from isPowerSaveMode is swallowed,
                // and the mode counts as off.
                try {
                    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    if (powerManager != null && powerManager.isPowerSaveMode()) {
                        psMode = true;
                    }
                } catch (RuntimeException ignored) {
                }
            }
            powerSaveMode = psMode;
        }
        boolean isPowerSaving = powerSaveMode;

        if (!lowRamChecked && context != null) {
            boolean isLowRam = false;
            // Runs once per process; a RuntimeException yields false, and that false is cached as
            // well.
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null && activityManager.isLowRamDevice()) {
                    isLowRam = true;
                }
            } catch (RuntimeException ignored) {
            }
            lowRamDevice = isLowRam;
            lowRamChecked = true;
        }
        boolean isLowRamDevice = lowRamDevice;

        DeviceProfile cached = cachedInstance;
        if (cached == null ||
                cached.isAndroid13OrLater != android13OrLater ||
                cached.hasSystemFlag != hasSystemFlag ||
                cached.hasMainBitmap != hasMainBitmap ||
                cached.hasSecondaryBitmap != hasSecondaryBitmap ||
                cached.isBackgrounded != isBackgrounded ||
                cached.isPowerSaving != isPowerSaving ||
                cached.isLowRamDevice != isLowRamDevice) {

            return cachedInstance = new DeviceProfile(
                    android13OrLater,
                    hasSystemFlag,
                    hasMainBitmap,
                    hasSecondaryBitmap,
                    isBackgrounded,
                    isPowerSaving,
                    isLowRamDevice
            );
        }
        return cached;
    }
}
