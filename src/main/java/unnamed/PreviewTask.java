package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.lanravik.launcher.R;

/**
 * The main-thread step of the theme preview load (TaskRunner2 kind 9): the rendered wallpaper
 * becomes the preview fragment's wallpaper (the one it held is recycled) and is shown in its
 * preview view. The theme row becomes the fragment's custom theme (the finish button applies it)
 * and its colour the accent; loading ends. A theme that no longer exists closes the page.
 */
public final class PreviewTask implements Runnable {
    public final TaskRunner2 task;
    public final Bitmap bitmap;
    public final SettingsData themeEntry;
    public final ThemePreviewSection previewSection;
    public final boolean missingWallpaper;

    public PreviewTask(TaskRunner2 task, Bitmap bitmap, SettingsData themeEntry, ThemePreviewSection previewSection,
                       boolean missingWallpaper) {
        this.task = task;
        this.bitmap = bitmap;
        this.themeEntry = themeEntry;
        this.previewSection = previewSection;
        this.missingWallpaper = missingWallpaper;
    }

    @Override
    public void run() {
        ThemePreviewFragment fragment = (ThemePreviewFragment) task.firstArg;
        fragment.setLoading(false);
        if (fragment.destroyed || fragment.isActivityGone() || themeEntry == null) {
            ThemePreviewFragment.recycleBitmap(bitmap);
            if (themeEntry == null && !fragment.destroyed) {
                ToastUtil.show(R.string.launcher_studio_wallpaper_preview_failed);
                fragment.dismissSheetOrFinish();
            }
            return;
        }
        fragment.themeSession = themeEntry;
        fragment.applyAccentUi(fragment.accentColor = BackupUtils2.toOpaqueColor(themeEntry.themeColor));
        TaggedHolder5 holder = fragment.holder;
        if (holder.wallpaper != bitmap) {
            ThemePreviewFragment.recycleBitmap((Bitmap) holder.wallpaper);
        }
        holder.wallpaper = bitmap;
        if (fragment.previewView != null && bitmap != null) {
            fragment.previewView.setBackground(new BitmapDrawable(fragment.previewView.getResources(), bitmap));
        }
    }
}
