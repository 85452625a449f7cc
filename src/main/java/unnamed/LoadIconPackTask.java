package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Background load of the theme color page's wallpaper colors: the system wallpaper colors plus
 * the palette of a small copy of the wallpaper (its longer side between minSize and maxSize).
 * The result reaches the page on the main thread, and only if no newer load (requestCount) or
 * detach has happened since.
 */
public final class LoadIconPackTask implements Runnable {
    public final SettingsPanel panel;
    public final Context context;
    public final int minSize;
    public final int maxSize;
    public final int fallbackColor;
    public final int requestId;

    public LoadIconPackTask(SettingsPanel panel, Context context, int minSize, int maxSize, int fallbackColor,
                            int requestId) {
        this.panel = panel;
        this.context = context;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.fallbackColor = fallbackColor;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        List systemColors = WallpaperColorUtils.getWallpaperPalette(context);
        Bitmap bitmap = loadWallpaperBitmap();
        final List colors = WallpaperColorUtils.extractPaletteColors(context, bitmap, systemColors, fallbackColor);
        if (bitmap != null) {
            bitmap.recycle();
        }
        ThreadUtils.runOnMain(() -> {
            if (panel.requestCount != requestId || panel.binding == null) {
                return;
            }
            panel.items = colors;
            panel.populateWallpaperColors();
            panel.refreshHeader();
        });
    }

    /** A scaled copy of the wallpaper, or null when it can't be read (no permission, live one). */
    public final Bitmap loadWallpaperBitmap() {
        Drawable drawable;
        try {
            drawable = WallpaperManager.getInstance(context).getDrawable();
        } catch (RuntimeException e) {
            return null;
        }
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = maxSize;
            height = maxSize;
        }
        int longer = Math.max(width, height);
        int target = Math.max(minSize, Math.min(maxSize, longer));
        float scale = target / (float) longer;
        int outWidth = Math.max(1, Math.round(width * scale));
        int outHeight = Math.max(1, Math.round(height * scale));
        try {
            Bitmap bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, outWidth, outHeight);
            drawable.draw(canvas);
            return bitmap;
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }
}
