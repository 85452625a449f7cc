package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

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

    /** The layers as one preview icon (LauncherItemNode.loadIcon), in the options' icon shape; the colour fills a missing background. */
    public ShapedIconDrawable createDrawable(Context context, ImageOptions options) {
        Drawable background = first != null ? new BitmapDrawable(context.getResources(), first) : new ColorDrawable(mode);
        Drawable foreground = second != null ? new BitmapDrawable(context.getResources(), second) : new ColorDrawable(0);
        ShapedIconDrawable drawable = new ShapedIconDrawable(background, foreground, 0, null, false, false);
        drawable.setShape(LauncherUtils2.normalizeShapeType(options.shapeName), options.shapeOptions);
        return drawable;
    }
}
