/*
 * Checks by reflection whether WallpaperManager declares setWallpaperZoomOut with the given
 * parameter types, and caches each answer under a method-signature key. On Android P and later,
 * the static initializer first adds a hidden-API exemption for WallpaperManager and reports any
 * failure.
 */
package unnamed;

import android.app.WallpaperManager;
import android.os.Build;

import java.util.HashMap;

public abstract class WallpaperZoomSupport extends CompatUtils {

    public static final HashMap cache = new HashMap<>();
    public static volatile boolean zoomOutInitialized = false;
    public static volatile boolean zoomOutActive = false;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                org.lsposed.hiddenapibypass.HiddenApiBypass.addHiddenApiExemptions("Landroid/app/WallpaperManager;");
            } catch (Throwable e) {
                ViewHelper.reportIssue("WallpaperManager ex failed: " + e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }

    }

    public static boolean hasWallpaperZoomOutMethod(Class... parameterTypes) {
        String signature = methodSignature(WallpaperManager.class, "setWallpaperZoomOut", parameterTypes);
        Boolean exists = (Boolean) WallpaperZoomSupport.cache.get(signature);
        // Both found and not-found answers are cached, so reflection runs once per signature.
        if (exists != null) {
            return exists;
        }
        boolean available = false;
        try {
            WallpaperManager.class.getDeclaredMethod("setWallpaperZoomOut", parameterTypes);
            available = true;
        } catch (Throwable ignored) {
        }
        WallpaperZoomSupport.cache.put(signature, available);
        return available;
    }
}
