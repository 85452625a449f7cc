package util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import screen.ScreenSize;
import unnamed.CoreApplication;

/**
 * dp/px conversion, dimension lookups and screen sizes. The display metrics are read once and kept
 * until reset() (called when the display density changes).
 */
public final class DensityUtils {
    private static DisplayMetrics metrics;
    private static ScreenSize screenSize;

    private DensityUtils() {
    }

    public static Resources resources() {
        Context context = CoreApplication.instance;
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public static synchronized DisplayMetrics metrics() {
        if (metrics == null) {
            metrics = new DisplayMetrics();
            metrics.setTo(resources().getDisplayMetrics());
        }
        return metrics;
    }

    /** Forgets the cached metrics, so the next call reads the new density. */
    public static synchronized void reset() {
        metrics = null;
        screenSize = null;
    }

    /** The screen could not be measured before it was made: it closes. */
    public static void onInitFailed(android.app.Activity activity) {
        activity.finish();
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static float dpToPxF(float dp) {
        return dp * metrics().density;
    }

    public static int pxToDp(float px) {
        return Math.round(px / metrics().density);
    }

    public static int getDimen(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    /** The pixel sizes of the dimensions together. */
    public static int getDimenPixelSize(int... resIds) {
        int total = 0;
        for (int resId : resIds) {
            total += getDimen(resId);
        }
        return total;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    public static int getHeight() {
        return getScreenHeight();
    }

    public static int getDensityDpi() {
        return metrics().densityDpi;
    }

    public static int getDpi() {
        return getDensityDpi();
    }

    public static int densityDpi() {
        return getDensityDpi();
    }

    /** The system's status bar height, 0 when the system names none. */
    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int statusBarHeight() {
        return getStatusBarHeight();
    }

    public static int getTopInset() {
        return getStatusBarHeight();
    }

    /** The system's navigation bar height, 0 when the system names none. */
    public static int getBottomInset() {
        return systemDimen("navigation_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getBottomInset();
    }

    private static int systemDimen(String name) {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier(name, "dimen", "android");
        return id > 0 ? system.getDimensionPixelSize(id) : 0;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The screen's size in pixels and inches, in the current orientation. */
    public static synchronized ScreenSize getScreenSize() {
        if (screenSize == null) {
            DisplayMetrics dm = metrics();
            screenSize = new ScreenSize(dm.widthPixels, dm.heightPixels, dm.xdpi, dm.ydpi);
        }
        return screenSize;
    }

    public static ScreenSize getDisplay() {
        return getScreenSize();
    }

    /**
     * The density launchers draw app icons and widget previews at (the system's launcher large
     * icon density, which is above the screen's own on most devices); the screen's density when
     * there is no context yet.
     */
    public static int getIconDensity() {
        Context context = CoreApplication.instance;
        if (context != null) {
            android.app.ActivityManager manager =
                    (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                return manager.getLauncherLargeIconDensity();
            }
        }
        return metrics().densityDpi;
    }
}
