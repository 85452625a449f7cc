package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads featured-themes carousel previews off the main thread (kind 1, the only one built): each
 * pending theme's preset wallpaper cut to the requested size, the home items of its launcher style
 * and the theme colour read from the wallpaper, as createFeaturedTheme reads it. On the main
 * thread a result goes into the panel's preview cache unless the panel was detached or a newer
 * request (generation) came first.
 */
public final class DataLoadTask implements Runnable {
    public final FeaturedThemesPanel panel;
    public final ArrayList<FeaturedTheme> pending;
    public final int generation;
    public final Context context;
    public final ViewSpan span;
    public final int kind;

    public DataLoadTask(FeaturedThemesPanel panel, ArrayList<FeaturedTheme> pending, int generation, Context context,
            ViewSpan span, int kind) {
        this.panel = panel;
        this.pending = pending;
        this.generation = generation;
        this.context = context;
        this.span = span;
        this.kind = kind;
    }

    @Override
    public void run() {
        int width = span.position;
        int height = span.length;
        for (FeaturedTheme theme : pending) {
            int themeId = theme.themeId;
            Bitmap bitmap = null;
            try {
                File file = ThemeManager2.featuredWallpaperFile(context, themeId);
                Bitmap decoded = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
                if (decoded != null) {
                    bitmap = ThumbnailUtils.extractThumbnail(decoded, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                }
            } catch (IOException | RuntimeException e) {
                // No preview for this theme: the card keeps its spinner.
            }
            if (bitmap == null) {
                continue;
            }
            Integer wallpaperColor = ThemeManager2.wallpaperColorFromBitmap(bitmap);
            int color = wallpaperColor != null ? ThemeManager2.adjustThemeColor(wallpaperColor)
                    : ThemeManager2.paletteColorOr(bitmap, ThemeManager2.currentThemeColor());
            ThemePreviewSection section = ThemePreviewRenderer.sectionFor(FeaturedThemesPanel.categoryIndex(themeId), false);
            ImageResult result = new ImageResult(section, bitmap, width, height, color);
            ThreadUtils.runOnMain(() -> deliver(theme, result));
        }
    }

    public final void deliver(FeaturedTheme theme, ImageResult result) {
        FeaturedThemesPanel panel = this.panel;
        if (panel.detached || panel.previewLoadGeneration != generation) {
            result.bitmap.recycle();
            return;
        }
        int themeId = theme.themeId;
        panel.previewCache.put(themeId, result);
        panel.notifyPreviewLoaded(themeId);
        if (themeId == panel.selectedThemeId) {
            panel.animateToTheme(theme, true);
            panel.scheduleAdLoad();
        }
    }
}
