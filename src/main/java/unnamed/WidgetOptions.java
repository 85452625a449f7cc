package unnamed;

import android.content.Context;

/**
 * Screen parts of the home screen preview options: wallpaper, system bars, dock, clock and search
 * bar.
 */
public abstract class WidgetOptions extends TextOptions {
    public boolean useWallpaper = true;
    public boolean showSystemBars = true;
    public boolean showDock = true;
    public boolean showTime = true;
    public boolean showSearch = true;
    public boolean showLabels = true;
    public boolean labelShadow;
    public boolean compact;
    public int columns = 4;
    public int rows = 5;
    /** Alpha of the dark layer over the wallpaper, 0..255. */
    public int wallpaperDim;
    public int blurRadius = 24;
    /** Share of the width, 0..1, used as side margin of the search bar. */
    public float horizontalMargin = 0.1F;
    public int insetSize = -1;
    public int padding = -1;

    public WidgetOptions(Context context, int mode) {
        super(context, mode);
    }
}
