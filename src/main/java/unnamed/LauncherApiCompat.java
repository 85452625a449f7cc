/*
 * Static wrappers around Android framework calls. They build adaptive and inset icon drawables,
 * accept a pin request, look up application info for a user, set a configuration's color mode and
 * clip a rectangle out of a canvas.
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

public abstract class LauncherApiCompat {
    public static AdaptiveIconDrawable createAdaptiveIcon(
            ColorDrawable background,
            Drawable foreground) {
        return new AdaptiveIconDrawable(background, foreground);
    }

    public static InsetDrawable createInsetIcon(Drawable drawable) {
        // This constructor takes the inset as a fraction of the drawable's size, so each side is
        // inset by a quarter of the bounds.
        return new InsetDrawable(drawable, 0.25f);
    }

    public static void acceptPinItem(LauncherApps.PinItemRequest request) {
        request.accept();
    }

    public static void queryAppInfo(
            LauncherApps launcherApps,
            String packageName,
            UserHandle user) throws PackageManager.NameNotFoundException {
        // The returned ApplicationInfo is discarded. The call matters only for whether it throws
        // NameNotFoundException for this package and user.
        launcherApps.getApplicationInfo(
                packageName,
                512,
                user);
    }

    public static void setColorMode(
            Configuration configuration,
            int mode) {
        // Writes the field directly on the given Configuration; nothing else is notified of the
        // change.
        configuration.colorMode = mode;
    }

    public static void clipOutRect(
            Canvas canvas,
            RectF rectF) {
        // Removes the rectangle from the current clip, so drawing in that area is skipped until
        // the canvas state is restored.
        canvas.clipOutRect(rectF);
    }
}
