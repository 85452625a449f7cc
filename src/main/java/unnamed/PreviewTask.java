package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The main-thread step of the theme preview load (TaskRunner2 kind 9): the rendered wallpaper
 * becomes the preview fragment's wallpaper (the one it held is recycled) and is shown in its
 * preview view. The theme entry, its home-screen section and whether the default theme lacks its
 * wallpaper are kept for the fragment.
 */
public final class PreviewTask implements Runnable {
    public final TaskRunner2 task;
    public final Bitmap bitmap;
    public final ThemeEntry themeEntry;
    public final ThemePreviewSection previewSection;
    public final boolean missingWallpaper;

    public PreviewTask(TaskRunner2 task, Bitmap bitmap, ThemeEntry themeEntry, ThemePreviewSection previewSection,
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
