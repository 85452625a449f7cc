/*
 * Static wrappers over platform calls. They build adaptive and inset icons, check that an app's
 * info exists for a user, set a configuration's colour mode, turn off a view's default focus
 * highlight, and clip a canvas outside a rectangle. Each wrapper passes its arguments through
 * unchanged; only the inset helper adds a fixed value.
 */
package unnamed;

import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.UserHandle;

public abstract class LauncherCompat {

    public static AdaptiveIconDrawable createAdaptiveIcon(ColorDrawable background, Drawable foreground) {
        return new AdaptiveIconDrawable(background, foreground);
    }

    /** API 33+: with a monochrome layer (the themed-icon layer). */
    public static AdaptiveIconDrawable createAdaptiveIcon(Drawable background, Drawable foreground, Drawable monochrome) {
        return new AdaptiveIconDrawable(background, foreground, monochrome);
    }

    public static InsetDrawable createInsetIcon(Drawable base) {
        // Insets every side by a quarter of the bounds, so the base drawable fills the middle half
        // in each direction.
        return new InsetDrawable(base, 0.25f);
    }

    public static void requireAppInfo(LauncherApps launcher, String packageName, UserHandle user) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is missing for that user. The result is
        // discarded, so the call only checks that the package is present, counting disabled
        // components as present.
        launcher.getApplicationInfo(packageName,
                PackageManager.MATCH_DISABLED_COMPONENTS, user);
    }

    public static void setColorMode(Configuration config, int colorMode) {
        config.colorMode = colorMode;
    }

    public static void disableFocusHighlight(TerminalPanel adapterView) {
        adapterView.setDefaultFocusHighlightEnabled(false);
    }

    public static void clipCanvasOutside(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}
