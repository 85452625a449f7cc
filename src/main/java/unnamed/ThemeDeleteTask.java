package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.io.File;

/**
 * Deletes one saved launcher studio theme off the main thread (kind 0: the my-setups panel's
 * delete confirmation). The row goes first; only when it was removed are the theme's own files
 * dropped. The result goes back to the panel on the main thread as ActionRunnable10 action 6.
 */
public final class ThemeDeleteTask implements Runnable {
    public final int kind;
    public final MySetupsPanel panel;
    public final Context context;
    public final String themeId;
    public final SettingsData source;
    public final boolean wasApplied;

    public ThemeDeleteTask(MySetupsPanel panel, Context context, String themeId, SettingsData source,
                           boolean wasApplied, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.context = context;
        this.themeId = themeId;
        this.source = source;
        this.wasApplied = wasApplied;
    }

    @Override
    public final void run() {
        boolean deleted = false;
        try {
            LauncherDatabase database = LauncherDatabase.getInstance(false);
            if (database != null) {
                deleted = database.getLauncherThemeDao().deleteThemeById(themeId) > 0;
            }
            if (deleted && source != null) {
                deleteOwnFile(source.thumbnailPath);
                // The applied theme's wallpaper is still in use, so it stays.
                if (!wasApplied && !WallpaperUtils.isCurrentWallpaperFile(context, source.wallpaperPath)) {
                    deleteOwnFile(source.wallpaperPath);
                }
            }
        } catch (RuntimeException e) {
            // A failed delete is reported to the panel as such.
        }
        ThreadUtils.runOnMainThread(
                new ActionRunnable10(6, new SetupRequest(panel, themeId, wasApplied), deleted));
    }

    /**
     * Only files inside the app's files directory are removed.
     */
    private void deleteOwnFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = WallpaperUtils.resolveWallpaperFile(context, path);
        if (file.isFile() && WallpaperUtils.isInsideFilesDir(context, file)) {
            file.delete();
        }
    }
}
