package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.LinkedHashMap;

import androidx.core.content.ContextCompat;

/**
 * Theme color lookups for views and pages. The theme color logic itself lives in ImageUtils; these
 * are the names the settings pages, previews and touch code use for it.
 */
public final class ColorUtils3 {

    /**
     * The dock magnify flag answer ClassicHomeView keeps for five minutes per flag generation:
     * when it was read, for which generation, and the answer.
     */
    public static volatile long cachedAt;
    public static volatile int cachedGeneration = -1;
    public static volatile boolean cachedAllowed;

    private ColorUtils3() {
    }

    /**
     * A backup restore step finished (BackupRestoreUtils): step done of the plan, now at next.
     */
    public static void markStage(int step, int done, int next) {
        Log.i("BackupRestore", "restore step " + step + " done (" + done + "), next " + next);
    }

    /**
     * A backup restore step is about to run: its number, what it does and the stage it belongs to.
     */
    public static void logStage(int step, String action, int stage) {
        Log.i("BackupRestore", "restore step " + step + " (stage " + stage + "): " + action);
    }

    /**
     * Records, before any staged asset is committed, what each target held: whether it existed,
     * its SHA-256 and a copy kept in the checkpoint's asset rollback directory. The staged asset
     * keeps the same state for the in-process rollback, and the checkpoint lists it so a later
     * recovery can put the target back.
     */
    public static void startCheckpoint(RestoreCheckpoint checkpoint, TaggedHolder assets) {
        LinkedHashMap<String, StagedAsset> staged = (LinkedHashMap<String, StagedAsset>) assets.fourth;
        for (StagedAsset asset : staged.values()) {
            File target = asset.targetFile;
            asset.existedBefore = target.isFile();
            String backupPath = "";
            if (asset.existedBefore) {
                // An unreadable target gives no digest; the rollback then restores without a check.
                String digest = RestoreCheckpoint.fileSha256(target);
                asset.preSha256 = digest == null ? "" : digest;
                asset.backupFile = new File(checkpoint.assetRollbackDir, asset.entryName);
                RestoreCheckpoint.copyFile(target, asset.backupFile);
                // The checkpoint keeps backups relative to its own directory and targets relative
                // to the files directory, as buildAssetRollback resolves them.
                backupPath = RestoreCheckpoint.relativeAssetPath(
                        RestoreCheckpoint.requireParentDir(checkpoint.checkpointFile), asset.backupFile);
            }
            checkpoint.assetEntries.add(new AssetEntry(asset.entryName, asset.assetType,
                    RestoreCheckpoint.relativeAssetPath(checkpoint.filesDir, target), backupPath,
                    asset.existedBefore, asset.preSha256, asset.ownerTag));
        }
    }

    /** The launcher theme color, resolved for display. */
    public static int getThemeColor(Context context) {
        return ImageUtils.getThemeColor(context);
    }

    /** The accent is the theme color. */
    public static int getAccentColor(Context context) {
        return ImageUtils.getThemeColor(context);
    }

    public static int accentColor(Context context) {
        return ImageUtils.getThemeColor(context);
    }

    public static int resolveAccent(Context context) {
        return ImageUtils.getThemeColor(context);
    }

    public static int resolveAccentColor(Context context) {
        return ImageUtils.getThemeColor(context);
    }

    public static int resolveThemeColor(Context context) {
        return ImageUtils.getThemeColor(context);
    }

    /** The home wallpaper's primary color (API 27+), else the theme's default primary. */
    public static int wallpaperColor(Context context) {
        java.util.List colors = WallpaperColorUtils.getWallpaperPalette(context);
        return colors.isEmpty() ? ImageUtils.getDefaultPrimaryColor(context) : (Integer) colors.get(0);
    }

    /** The theme's surface color (colorSurface). */
    public static int resolveSurfaceColor(Context context) {
        return ThemeColors.getThemeAttrColor(context, com.lanravik.launcher.R.attr.colorSurface);
    }

    /** Opaque black on light colors, opaque white on dark ones. */
    public static int getContrastColor(int color) {
        return ImageUtils.contrastColor(color);
    }

    public static int contrastColor(int color) {
        return ImageUtils.contrastColor(color);
    }

    /**
     * Palette colors match on their palette index, others on their opaque value, so alpha is
     * ignored.
     */
    public static boolean colorsMatch(int first, int second) {
        return ImageUtils.isSameColor(first, second);
    }

    /** The color a stored color is drawn with: palette entries map to the current palette. */
    public static int normalizeColor(int color) {
        return ImageUtils.resolveColor(color);
    }

    /** The theme's primary color, used when no theme color is chosen. */
    public static int defaultColor(Context context) {
        return ImageUtils.getDefaultPrimaryColor(context);
    }

    public static int getDefaultColor(Context context) {
        return ImageUtils.getDefaultPrimaryColor(context);
    }

    /** A palette color by index; the index wraps around the palette. */
    public static int getDefaultColor(Context context, int index) {
        return ImageUtils.pickColorAt(context, index);
    }

    public static int colorFor(Context context, int index) {
        return ImageUtils.pickColorAt(context, index);
    }

    public static int getColor(Context context, int index) {
        return ImageUtils.pickColorAt(context, index);
    }

    public static int getColorRes(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clampValue(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** True for ACTION_UP (1) and ACTION_CANCEL (3). */
    public static boolean isUpOrCancel(int action) {
        return action == 1 || action == 3;
    }

    /** A gesture is released by ACTION_UP (1) or ACTION_CANCEL (3). */
    public static boolean isReleaseAction(int actionMasked) {
        return actionMasked == 1 || actionMasked == 3;
    }

    // The icons the widget picker lists its entries with.

    /** The provider's icon at the screen density (as WidgetCatalog loads it). */
    public static android.graphics.drawable.Drawable resolveIcon(android.appwidget.AppWidgetProviderInfo info) {
        return info.loadIcon(CoreApplication.instance, AppUtils5.getDensityDpi());
    }

    /** A built-in widget shows its preview drawable; none when it has no preview. */
    public static android.graphics.drawable.Drawable resolveIcon(BuiltInWidgetData widget) {
        return widget.previewRes == 0 ? null : ContextCompat.getDrawable(CoreApplication.instance, widget.previewRes);
    }

    /** A shortcut activity's icon. */
    public static android.graphics.drawable.Drawable resolveIcon(android.content.pm.ResolveInfo info) {
        return info.loadIcon(CoreApplication.instance.getPackageManager());
    }

    /** Views leaving the window (first run's hint buttons): their animations end and the held-step highlight goes. */
    public static void releaseViews(android.view.View... views) {
        for (android.view.View view : views) {
            view.animate().cancel();
            view.setActivated(false);
        }
    }

    /** The events whose calendar is among calendarIds; an empty id list means all calendars. */
    public static java.util.List mergeLists(java.util.List events, java.util.List calendarIds) {
        if (calendarIds.isEmpty()) {
            return events;
        }
        java.util.ArrayList shown = new java.util.ArrayList();
        for (Object item : events) {
            if (calendarIds.contains(Long.valueOf(((AgendaEvent) item).calendarId))) {
                shown.add(item);
            }
        }
        return shown;
    }
}
