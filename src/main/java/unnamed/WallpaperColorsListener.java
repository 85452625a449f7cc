/*
 * Wallpaper color listener whose kind value selects the target. Both branches react only when the
 * change includes the system wallpaper, WallpaperManager.FLAG_SYSTEM, bit 1. Kind 0 passes the
 * primary ARGB color, or null, to a consumer held in a ResourceHolder; other kinds store the
 * primary color and a dark-text hint in a ColorState and call finish(true).
 */
package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.graphics.Color;
import android.os.Build;

public final class WallpaperColorsListener implements WallpaperManager.OnColorsChangedListener {
    public final int kind;
    public final Object target;

    public WallpaperColorsListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.app.WallpaperManager.OnColorsChangedListener
    public final void onColorsChanged(WallpaperColors wallpaperColors, int i) {
        int i3 = this.kind;
        Object obj = this.target;
        Boolean boolValueOf = null;
        Integer numValueOf = null;
        Integer num = null;
        switch (i3) {
            case 0:
                ResourceHolder resourceHolder = (ResourceHolder) obj;
                // Acting only while the holder still points at this listener keeps a listener that
                // has been replaced from delivering stale colors.
                if (resourceHolder.second == this && (i & 1) != 0) {
                    if (wallpaperColors != null) {
                        // With null colors the consumer receives null.
                        num = Integer.valueOf(wallpaperColors.getPrimaryColor().toArgb());
                    }
                    ((ActionConsumer3) resourceHolder.third).accept(num);
                    break;
                }
                break;
            default:
                if ((i & 1) != 0) {
                    if (wallpaperColors != null) {
                        Color primaryColor = wallpaperColors.getPrimaryColor();
                        // A null primary color leaves primaryArgb null.
                        if (primaryColor != null) {
                            numValueOf = Integer.valueOf(primaryColor.toArgb());
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // Color hints exist from Android 12 (API 31); bit 1 is
                            // WallpaperColors.HINT_SUPPORTS_DARK_TEXT, and on older versions
                            // lightFlag stays null.
                            boolValueOf = Boolean.valueOf((wallpaperColors.getColorHints() & 1) != 0);
                        }
                    }
                    ColorState colorState = (ColorState) obj;
                    colorState.primaryArgb = numValueOf;
                    colorState.lightFlag = boolValueOf;
                    colorState.finish(true);
                    break;
                }
                break;
        }
    }
}
