/*
 * Checks whether WallpaperManager declares setWallpaperZoomOut(IBinder, float), answering false
 * below API 28. The answer is worked out once per process, and each method lookup is cached by its
 * signature string.
 */
package unnamed;

import android.app.WallpaperManager;
import android.os.Build;
import android.os.IBinder;

import java.util.HashMap;

public abstract class WallpaperZoomCompat extends LauncherUtils3 {

    private static final String WALLPAPER_MANAGER = "Landroid/app/WallpaperManager;";

    public static final HashMap sMethodCache = new HashMap<>();

    public static volatile boolean sInitialized = false;

    public static volatile boolean sAvailable = false;


    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                LauncherUtils3.registerNames(WALLPAPER_MANAGER);
            } catch (Throwable e) {
                Logger5.logIssue("WallpaperManager ex failed: " + e.getClass().getSimpleName() + ": " +
                        e.getMessage());
            }
        }
    }


    public static boolean hasWallpaperZoomOutMethod(Class... parameters) {
        // Results of the reflective lookup are cached per signature
        String sig = LauncherUtils3.buildMethodSignature(
                WallpaperManager.class, "setWallpaperZoomOut", parameters);
        HashMap cache = sMethodCache;
        Boolean cached = (Boolean) cache.get(sig);
        if (cached != null) {
            return cached;
        }

        boolean r = false;
        try {
            // Any Throwable, such as NoSuchMethodException, counts as absent, and that false is
            // cached like a true result.
            if (WallpaperManager.class.getDeclaredMethod("setWallpaperZoomOut", parameters) != null) {
                r = true;
            }
        } catch (Throwable e) {}
        cache.put(sig, r);
        return r;
    }

    /**
     * Double-checked initialization on the volatile flags: sAvailable is written before
     * sInitialized, so a thread that sees sInitialized true also sees the final answer.
     */
    public static boolean isWallpaperZoomOutSupported() {
        if (sInitialized)
            return sAvailable;

        synchronized ((WallpaperZoomCompat.class)) {
            if (sInitialized)
                return sAvailable;

            boolean ok;
            // The lookup also holds LauncherUtils3.lock, which is shared with other users of that
            // class.
            synchronized (LauncherUtils3.lock) {
                ok = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        ok = hasWallpaperZoomOutMethod(IBinder.class, float.class);
                    } catch (Throwable e) {}
                }
            }
            sAvailable = ok;
            sInitialized = true;
            return sAvailable;
        }
    }
}
