package unnamed;

import android.graphics.Bitmap;

/**
 * The layers of a stored app icon (app_icons row): background, foreground and monochrome bitmaps
 * (any may be null) and the icon's colour, which readers call mode.
 */
public final class IconBundle {
    public final Bitmap first;
    public final Bitmap second;
    public final Bitmap third;
    public final int mode;

    public IconBundle(Bitmap background, Bitmap foreground, Bitmap monochrome, int color) {
        this.first = background;
        this.second = foreground;
        this.third = monochrome;
        this.mode = color;
    }
}
