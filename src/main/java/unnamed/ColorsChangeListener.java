/*
 * Reacts to wallpaper color changes by storing the primary color and, on newer platforms, a
 * color-hint flag in a shared WallpaperColorTracker. It then asks the tracker to dispatch the
 * change.
 */
package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager.OnColorsChangedListener;
import android.graphics.Color;
import android.os.Build;

public final class ColorsChangeListener implements OnColorsChangedListener {
    public final WallpaperColorTracker tracker;

    public ColorsChangeListener(WallpaperColorTracker tracker) {
        this.tracker = tracker;
    }

    public final void onColorsChanged(WallpaperColors colors, int which) {
        Color primaryColor;
        // Only changes whose which-flags include bit 1 (the system wallpaper) are handled; a
        // lock-screen-only change returns without touching the tracker.
        if ((which & 1) == 0) {
            return;
        }
        // A null colors object leaves both values null, so the tracker's cached color and hint are
        // cleared rather than kept stale.
        Integer color = null;
        Boolean dark = null;
        if (colors != null) {
            primaryColor = colors.getPrimaryColor();
            color = primaryColor != null ? primaryColor.toArgb() : null;
            // Below API 31 dark stays null, because getColorHints is only public from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                dark = Boolean.valueOf((colors.getColorHints() & 1) != 0);
            }
        }
        WallpaperColorTracker tracker = this.tracker;
        tracker.cachedColor = color;
        tracker.cachedDark = dark;
        tracker.dispatchChanged(true);
    }
}
