/*
 * Builds a color palette from the applied wallpaper, plus a separate list of popular theme colors,
 * and posts both through ThreadUtils.post inside a CapturingRunnable. The wallpaper is loaded at
 * the given width and height and its dominant color is extracted using maxColors. The bitmap is
 * recycled once the palette is built.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

public final class WallpaperPaletteTask implements Runnable {
    public final Context context;
    public final int height;
    public final int maxColors;
    public final ThemeColorController themeController;
    public final int width;

    public WallpaperPaletteTask(ThemeColorController themeColorController, Context context, int i, int i2, int i3) {
        this.themeController = themeColorController;
        this.context = context;
        this.width = i;
        this.height = i2;
        this.maxColors = i3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap bitmap = null;
        int i = this.maxColors;
        Context context = this.context;
        ArrayList arrayList;
        // If loading or extraction throws a RuntimeException or runs out of memory, the palette is
        // built with no bitmap and no dominant color instead.
        try {
            try {
                bitmap = WallpaperUtils.loadAppliedWallpaper(context, this.width, this.height).bitmap;
                Integer num = null;
                // A missing or already recycled bitmap leaves the dominant color null.
                if (bitmap != null && !bitmap.isRecycled()) {
                    num = Integer.valueOf(ThemeColorController.extractDominantColor(bitmap, i));
                }
                arrayList = ThemeColorController.buildPalette(context, bitmap, num, i);
            } catch (RuntimeException | OutOfMemoryError ignored) {
                arrayList = ThemeColorController.buildPalette(context, null, null, i);
            }
        } finally {
            // Runs on both paths; the isRecycled check avoids recycling twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        ArrayList arrayList2 = new ArrayList();
        // The popular theme colors are collected in a separate list from the wallpaper ones.
        for (int i2 : BackupUtils2.getPopularThemeColors(context)) {
            // addColorIfAbsent keeps duplicate colors out of the list.
            ThemeColorController.addColorIfAbsent(i2, arrayList2);
        }
        ThreadUtils.post(new CapturingRunnable(this, arrayList, arrayList2, 27));
    }
}
